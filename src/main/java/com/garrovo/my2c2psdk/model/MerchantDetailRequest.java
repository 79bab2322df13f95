/*
 * Builds the JSON body of a merchant detail request. The flat setters on the outer object write
 * into a single MerchantDetail created in the constructor. build serializes the whole object, so
 * the values appear nested under merchantDetailReq. No field is validated or required before build
 * is called.
 */
package com.garrovo.my2c2psdk.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MerchantDetailRequest {

    /**
     * Payload fields whose JSON keys come from the annotations, so merchantID is sent as id.
     * Gson's defaults omit null strings but always write primitives. An unset amount is therefore
     * sent as 0.0, and unset recurring, tokenizeWithoutAuthorization and useStoredCardOnly as
     * false.
     */
    public class MerchantDetail{

        @SerializedName("amount")
        private double amount;

        @SerializedName("cardHolderEmail")
        private String cardHolderEmail;

        @SerializedName("currencyCode")
        private String currencyCode;

        @SerializedName("installmentPeriodFilter")
        private String installmentPeriodFilter;

        @SerializedName("interestType")
        private String interestType;

        @SerializedName("invoicePrefix")
        private String invoicePrefix;

        @SerializedName("id")
        private String merchantID;

        @SerializedName("paymentOption")
        private String paymentOption;

        @SerializedName("productCode")
        private String productCode;

        @SerializedName("promotion")
        private String promotion;

        @SerializedName("recurring")
        private boolean recurring;

        @SerializedName("request3DS")
        private String request3DS;

        @SerializedName("storedCardUniqueID")
        private String storedCardUniqueID;

        @SerializedName("timestamp")
        private String timeStamp;

        @SerializedName("tokenizeWithoutAuthorization")
        private boolean  tokenizeWithoutAuthorization;

        @SerializedName("uniqueTransactionCode")
        private String uniqueTransactionCode;


        @SerializedName("useStoredCardOnly")
        private boolean useStoredCardOnly;

        @SerializedName("version")
        private String version;

        /**
         * Starts empty, so an untouched request sends an empty array. setSubMerchantList replaces
         * the list object, and setting it to null drops the key from the JSON.
         */
        @SerializedName("subMerchantList")
        private ArrayList<SubMerchant> subMerchantList = new ArrayList<>();

    }

    @SerializedName("merchantDetailReq")
    private MerchantDetail merchantDetail;

    /**
     * Creates the single payload object that every setter writes into; nothing replaces it
     * afterwards.
     */
    public MerchantDetailRequest(){
        merchantDetail = new MerchantDetail();
    }

    /**
     * Serializes with a default Gson instance, so null fields are left out. For example, a fresh
     * request with only setMerchantID("M1") and setAmount(10.5) yields merchantDetailReq holding
     * amount 10.5 and id "M1". It also holds the three false flags and an empty subMerchantList.
     * If serialization throws, the exception is dropped and the initial empty result is returned.
     */
    public String build() {
        String result = "";
        try {
            Gson gson = new GsonBuilder().create();
            result = gson.toJson(this).toString();
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Exposes the live payload, but its fields are private, so only the outer setters can change
     * them.
     */
    public MerchantDetail getMerchantDetail(){
        return merchantDetail;
    }

    public void setAmount(double amount){
        this.getMerchantDetail().amount = amount;
    }

    public void setCardHolderEmail(String cardHolderEmail){
        this.getMerchantDetail().cardHolderEmail = cardHolderEmail;
    }

    public void setCurrencyCode(String currencyCode){
        this.getMerchantDetail().currencyCode = currencyCode;
    }

    public void setInstallmentPeriodFilter(String installmentPeriodFilter){
        this.getMerchantDetail().installmentPeriodFilter = installmentPeriodFilter;
    }

    public void setInterestType(String interestType){
        this.getMerchantDetail().interestType = interestType;
    }

    public void setInvoicePrefix(String invoicePrefix){
        this.getMerchantDetail().invoicePrefix = invoicePrefix;
    }

    public void setMerchantID(String merchantID){
        this.getMerchantDetail().merchantID = merchantID;
    }

    public void setPaymentOption(String paymentOption){
        this.getMerchantDetail().paymentOption = paymentOption;
    }

    public void setProductCode(String productCode){
        this.getMerchantDetail().productCode = productCode;
    }

    public void setPromotion(String promotion){
        this.getMerchantDetail().promotion = promotion;
    }

    public void setRecurring(boolean recurring){
        this.getMerchantDetail().recurring = recurring;
    }

    public void setRequest3DS(String request3DS){
        this.getMerchantDetail().request3DS = request3DS;
    }

    public void setStoredCardUniqueID(String storedCardUniqueID){
        this.getMerchantDetail().storedCardUniqueID = storedCardUniqueID;
    }

    /**
     * Stores the caller's list as given, so later changes to that list alter the JSON that build
     * produces.
     */
    public void setSubMerchantList(ArrayList<SubMerchant> subMerchantList) {
        this.getMerchantDetail().subMerchantList = subMerchantList;
    }

    public void setTimeStamp(String timeStamp){
        this.getMerchantDetail().timeStamp = timeStamp;
    }

    public void setTokenizeWithoutAuthorization(boolean tokenizeWithoutAuthorization){
        this.getMerchantDetail().tokenizeWithoutAuthorization = tokenizeWithoutAuthorization;
    }

    public void setUniqueTransactionCode(String uniqueTransactionCode){
        this.getMerchantDetail().uniqueTransactionCode = uniqueTransactionCode;
    }

    public void setUseStoredCardOnly(boolean useStoredCardOnly){
        this.getMerchantDetail().useStoredCardOnly = useStoredCardOnly;
    }

    public void setVersion(String version){
        this.getMerchantDetail().version = version;
    }
}
