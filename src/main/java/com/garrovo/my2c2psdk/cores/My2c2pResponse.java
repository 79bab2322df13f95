/*
 * Holds one payment result with 34 string fields and a nested sub-merchant wrapper, which
 * SerializedName annotations map to JSON keys for Gson. The no-arg constructor starts every string
 * as "" and the wrapper as empty. To pass it between Android components as a Parcelable,
 * writeToParcel packs the 34 strings into one fixed-position array and then writes the wrapper.
 * The Parcel constructor reads both back in that same order. toString prefers pretty-printed JSON
 * from Gson and falls back to a hand-built field listing.
 */
package com.garrovo.my2c2psdk.cores;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.my2c2psdk.model.SubMerchant;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class My2c2pResponse implements Parcelable {

    public static final String RESPONSE = "Response";

    /**
     * Parcel.readParcelable and the framework look this creator up by name. It is declared with
     * the raw Creator type, and the overrides narrow their return types, which Java allows because
     * the erased interface methods return Object.
     */
    public static final Parcelable.Creator<My2c2pResponse> CREATOR = new Parcelable.Creator() {
        @Override
        public My2c2pResponse createFromParcel(Parcel parcel) {
            // Delegates to the Parcel constructor, whose read order must stay the exact mirror of
            // writeToParcel.
            return new My2c2pResponse(parcel);
        }

        @Override
        public My2c2pResponse[] newArray(int size) {
            return new My2c2pResponse[size];
        }
    };

    /**
     * Each SerializedName value is the JSON key that Gson reads and writes, so a Java field can be
     * renamed freely as long as its annotation keeps the key.
     */
    @SerializedName("version")
    private String version;
    @SerializedName("timeStamp")
    private String timeStamp;
    @SerializedName("merchantID")
    private String merchantID;
    @SerializedName("subMerchantID")
    private String subMerchantID;
    @SerializedName("respCode")
    private String respCode;
    @SerializedName("pan")
    private String pan;
    /**
     * The JSON key is the short "amt", while the Java field and its getter use "amount"; Gson
     * output from toString shows "amt".
     */
    @SerializedName("amt")
    private String amount;
    @SerializedName("uniqueTransactionCode")
    private String uniqueTransactionCode;
    @SerializedName("tranRef")
    private String tranRef;
    @SerializedName("approvalCode")
    private String approvalCode;
    @SerializedName("refNumber")
    private String refNumber;
    @SerializedName("dateTime")
    private String dateTime;
    @SerializedName("eci")
    private String eci;
    @SerializedName("status")
    private String status;
    @SerializedName("failReason")
    private String failReason;
    @SerializedName("userDefined1")
    private String userDefined1;
    @SerializedName("userDefined2")
    private String userDefined2;
    @SerializedName("userDefined3")
    private String userDefined3;
    @SerializedName("userDefined4")
    private String userDefined4;
    @SerializedName("userDefined5")
    private String userDefined5;
    @SerializedName("storeCardUniqueID")
    private String storeCardUniqueID;
    @SerializedName("raw")
    private String raw;
    @SerializedName("recurringUniqueID")
    private String recurringUniqueID;
    @SerializedName("hashValue")
    private String hashValue;
    @SerializedName("ippPeriod")
    private String ippPeriod;
    @SerializedName("ippInterestType")
    private String ippInterestType;
    @SerializedName("ippInterestRate")
    private String ippInterestRate;
    @SerializedName("ippMerchantAbsorbRate")
    private String ippMerchantAbsorbRate;
    @SerializedName("paidChannel")
    private String paidChannel;
    @SerializedName("paidAgent")
    private String paidAgent;
    @SerializedName("paymentChannel")
    private String paymentChannel;
    @SerializedName("backendInvoice")
    private String backendInvoice;
    @SerializedName("issuerCountry")
    private String issuerCountry;
    @SerializedName("bankName")
    private String bankName;
    /**
     * Modelled as an object rather than a list because the JSON nests the array one level down,
     * under "subMerchant" inside "subMerchantList".
     */
    @SerializedName("subMerchantList")
    private SubMerchantList subMerchantList;

    /**
     * Gson uses a no-arg constructor when one exists, so keys absent from the JSON keep these
     * empty defaults instead of null. A freshly built object likewise reports "" from every string
     * getter.
     */
    public My2c2pResponse() {
        version = "";
        timeStamp = "";
        merchantID = "";
        subMerchantID = "";
        respCode = "";
        pan = "";
        amount = "";
        uniqueTransactionCode = "";
        tranRef = "";
        approvalCode = "";
        refNumber = "";
        dateTime = "";
        eci = "";
        status = "";
        failReason = "";
        userDefined1 = "";
        userDefined2 = "";
        userDefined3 = "";
        userDefined4 = "";
        userDefined5 = "";
        storeCardUniqueID = "";
        raw = "";
        recurringUniqueID = "";
        hashValue = "";
        ippPeriod = "";
        ippInterestType = "";
        ippInterestRate = "";
        ippMerchantAbsorbRate = "";
        paidChannel = "";
        paidAgent = "";
        paymentChannel = "";
        backendInvoice = "";
        issuerCountry = "";
        bankName = "";
        subMerchantList = new SubMerchantList();
    }

    public My2c2pResponse(Parcel parcel) {
        // The length must equal the one used in writeToParcel. Android's readStringArray throws a
        // RuntimeException when the supplied array length differs from the written one, so adding
        // a field means changing 34 in both places.
        String[] stringArr = new String[34];
        parcel.readStringArray(stringArr);
        // Indexes follow the parcel layout, not the declaration order. For example, version sits
        // at 18 and subMerchantID at 33, so a new field should take index 34 in both methods.
        respCode = stringArr[0];
        pan = stringArr[1];
        amount = stringArr[2];
        uniqueTransactionCode = stringArr[3];
        tranRef = stringArr[4];
        approvalCode = stringArr[5];
        refNumber = stringArr[6];
        dateTime = stringArr[7];
        eci = stringArr[8];
        status = stringArr[9];
        failReason = stringArr[10];
        userDefined1 = stringArr[11];
        userDefined2 = stringArr[12];
        userDefined3 = stringArr[13];
        userDefined4 = stringArr[14];
        userDefined5 = stringArr[15];
        storeCardUniqueID = stringArr[16];
        raw = stringArr[17];
        version = stringArr[18];
        timeStamp = stringArr[19];
        recurringUniqueID = stringArr[20];
        hashValue = stringArr[21];
        merchantID = stringArr[22];
        ippPeriod = stringArr[23];
        ippInterestType = stringArr[24];
        ippInterestRate = stringArr[25];
        ippMerchantAbsorbRate = stringArr[26];
        paidChannel = stringArr[27];
        paidAgent = stringArr[28];
        paymentChannel = stringArr[29];
        backendInvoice = stringArr[30];
        issuerCountry = stringArr[31];
        bankName = stringArr[32];
        subMerchantID = stringArr[33];
        // Read after the string array, because it was written after it. If null was written, this
        // yields null, which getSubMerchantList tolerates.
        subMerchantList = parcel.readParcelable(SubMerchantList.class.getClassLoader());
    }

    /**
     * Setters exist for only ten of the fields; the rest are filled only by Gson or by
     * unparcelling.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public void setMerchantID(String merchantID) {
        this.merchantID = merchantID;
    }

    public void setPaymentChannel(String paymentChannel) {
        this.paymentChannel = paymentChannel;
    }

    @Override
    public int describeContents() {
        // 0 because nothing in the parcel is a file descriptor.
        return 0;
    }

    public void setRaw(String raw) {
        this.raw = raw;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAmount() {
        return this.amount;
    }

    public String getApprovalCode() {
        return this.approvalCode;
    }

    public String getBackendInvoice() {
        return this.backendInvoice;
    }

    public String getBankName() {
        return this.bankName;
    }

    public String getDateTime() {
        return this.dateTime;
    }

    public String getEci() {
        return this.eci;
    }

    public String getFailReason() {
        return this.failReason;
    }

    public String getHashValue() {
        return this.hashValue;
    }

    public String getIppInterestRate() {
        return this.ippInterestRate;
    }

    public String getIppInterestType() {
        return this.ippInterestType;
    }

    public String getIppMerchantAbsorbRate() {
        return this.ippMerchantAbsorbRate;
    }

    public String getIppPeriod() {
        return this.ippPeriod;
    }

    public String getIssuerCountry() {
        return this.issuerCountry;
    }

    public String getMerchantID() {
        return this.merchantID;
    }

    public String getPaidAgent() {
        return this.paidAgent;
    }

    public String getPaidChannel() {
        return this.paidChannel;
    }

    public String getPan() {
        return this.pan;
    }

    public String getPaymentChannel() {
        return this.paymentChannel;
    }

    public String getRaw() {
        return this.raw;
    }

    public String getRecurringUniqueID() {
        return this.recurringUniqueID;
    }

    public String getRefNumber() {
        return this.refNumber;
    }

    public String getRespCode() {
        return this.respCode;
    }

    public String getStatus() {
        return this.status;
    }

    public String getStoreCardUniqueID() {
        return this.storeCardUniqueID;
    }

    public String getSubMerchantID() {
        return this.subMerchantID;
    }

    public ArrayList<SubMerchant> getSubMerchantList() {
        // Returns the wrapper's own list when both the wrapper and its list are non-null, so
        // changes to it alter this object. Otherwise it returns a new empty list. The result is
        // therefore never null, but edits to that fallback list are not kept.
        return (this.subMerchantList == null || this.subMerchantList.subMerchants == null) ? new ArrayList<SubMerchant>() : this.subMerchantList.subMerchants;
    }

    public String getTimeStamp() {
        return this.timeStamp;
    }

    public String getTranRef() {
        return this.tranRef;
    }

    public String getUniqueTransactionCode() {
        return this.uniqueTransactionCode;
    }

    public String getUserDefined1() {
        return this.userDefined1;
    }

    public String getUserDefined2() {
        return this.userDefined2;
    }

    public String getUserDefined3() {
        return this.userDefined3;
    }

    public String getUserDefined4() {
        return this.userDefined4;
    }

    public String getUserDefined5() {
        return this.userDefined5;
    }

    public String getVersion() {
        return this.version;
    }

    public void setSubMerchantID(String subMerchantID) {
        this.subMerchantID = subMerchantID;
    }

    public void setUniqueTransactionCode(String uniqueTransactionCode) {
        this.uniqueTransactionCode = uniqueTransactionCode;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Built on every call, even when the JSON path below succeeds. It lists fields in
        // declaration order except that raw is moved to the end and subMerchantList is left out. A
        // null field prints as the text null, e.g. version = "null".
        StringBuilder fallback = (new StringBuilder()).append("\n  ".concat("version = \""))
                .append(this.version).append("\"\n  ").append("timeStamp = \"")
                .append(this.timeStamp).append("\"\n  ").append("merchantID = \"")
                .append(this.merchantID).append("\"\n  ").append("subMerchantID = \"")
                .append(this.subMerchantID).append("\"\n  ").append("respCode = \"")
                .append(this.respCode).append("\"\n  ").append("pan = \"")
                .append(this.pan).append("\"\n  ").append("amount = \"")
                .append(this.amount).append("\"\n  ").append("uniqueTransactionCode = \"")
                .append(this.uniqueTransactionCode).append("\"\n  ").append("tranRef = \"")
                .append(this.tranRef).append("\"\n  ").append("approvalCode = \"")
                .append(this.approvalCode).append("\"\n  ").append("refNumber = \"")
                .append(this.refNumber).append("\"\n  ").append("dateTime = \"")
                .append(this.dateTime).append("\"\n  ").append("eci = \"")
                .append(this.eci).append("\"\n  ").append("status = \"")
                .append(this.status).append("\"\n  ").append("failReason = \"")
                .append(this.failReason).append("\"\n  ").append("userDefined1 = \"")
                .append(this.userDefined1).append("\"\n  ").append("userDefined2 = \"")
                .append(this.userDefined2).append("\"\n  ").append("userDefined3 = \"")
                .append(this.userDefined3).append("\"\n  ").append("userDefined4 = \"")
                .append(this.userDefined4).append("\"\n  ").append("userDefined5 = \"")
                .append(this.userDefined5).append("\"\n  ")
                .append("storeCardUniqueID = \"").append(this.storeCardUniqueID)
                .append("\"\n  ").append("recurringUniqueID = \"")
                .append(this.recurringUniqueID).append("\"\n  ")
                .append("hashValue = \"").append(this.hashValue).append("\"\n  ")
                .append("ippPeriod = \"").append(this.ippPeriod).append("\"\n  ")
                .append("ippInterestType = \"").append(this.ippInterestType)
                .append("\"\n  ").append("ippInterestRate = \"")
                .append(this.ippInterestRate).append("\"\n  ")
                .append("ippMerchantAbsorbRate = \"")
                .append(this.ippMerchantAbsorbRate).append("\"\n  ")
                .append("paidChannel = \"").append(this.paidChannel).append("\"\n  ")
                .append("paidAgent = \"").append(this.paidAgent).append("\"\n  ")
                .append("paymentChannel = \"").append(this.paymentChannel)
                .append("\"\n  ").append("backendInvoice = \"")
                .append(this.backendInvoice).append("\"\n  ")
                .append("issuerCountry = \"").append(this.issuerCountry)
                .append("\"\n  ").append("bankName = \"").append(this.bankName)
                .append("\"\n  ").append("raw = \"").append(this.raw).append("\"");
        String result;
        try {
            // Gson writes the SerializedName keys, skips the static CREATOR and RESPONSE fields by
            // default, and by default omits null-valued fields. So this output can differ from the
            // fallback in both key names and the set of fields shown.
            result = (new GsonBuilder()).setPrettyPrinting().create().toJson(this).toString();
        } catch (Exception e) {
            // fall back to the plain field listing when JSON serialization fails
            result = fallback.toString();
        }

        return result;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The index-to-field mapping here defines the parcel layout that the Parcel constructor
        // decodes. Swapping any two assignments silently exchanges those values on the receiving
        // side.
        String[] stringArr = new String[34];
        stringArr[0] = this.respCode;
        stringArr[1] = this.pan;
        stringArr[2] = this.amount;
        stringArr[3] = this.uniqueTransactionCode;
        stringArr[4] = this.tranRef;
        stringArr[5] = this.approvalCode;
        stringArr[6] = this.refNumber;
        stringArr[7] = this.dateTime;
        stringArr[8] = this.eci;
        stringArr[9] = this.status;
        stringArr[10] = this.failReason;
        stringArr[11] = this.userDefined1;
        stringArr[12] = this.userDefined2;
        stringArr[13] = this.userDefined3;
        stringArr[14] = this.userDefined4;
        stringArr[15] = this.userDefined5;
        stringArr[16] = this.storeCardUniqueID;
        stringArr[17] = this.raw;
        stringArr[18] = this.version;
        stringArr[19] = this.timeStamp;
        stringArr[20] = this.recurringUniqueID;
        stringArr[21] = this.hashValue;
        stringArr[22] = this.merchantID;
        stringArr[23] = this.ippPeriod;
        stringArr[24] = this.ippInterestType;
        stringArr[25] = this.ippInterestRate;
        stringArr[26] = this.ippMerchantAbsorbRate;
        stringArr[27] = this.paidChannel;
        stringArr[28] = this.paidAgent;
        stringArr[29] = this.paymentChannel;
        stringArr[30] = this.backendInvoice;
        stringArr[31] = this.issuerCountry;
        stringArr[32] = this.bankName;
        stringArr[33] = this.subMerchantID;
        // One array keeps all 34 strings in a single length-prefixed block, and the reader must
        // request exactly that length.
        parcel.writeStringArray(stringArr);
        // The wrapper is written last with the caller's flags passed through. A null wrapper is
        // written as null and read back as null.
        parcel.writeParcelable(this.subMerchantList, i);
    }

    /**
     * Wrapper matching the JSON shape {"subMerchantList": {"subMerchant": [...]}}, so Gson can
     * unwrap the nested array. It is public so that Parcel can read its CREATOR; callers reach the
     * list only through getSubMerchantList.
     */
    public static class SubMerchantList implements Parcelable {

        /**
         * Also declared with the raw Creator type; the readParcelable call in the outer Parcel
         * constructor reaches the wrapper through this creator.
         */
        public static final Parcelable.Creator<SubMerchantList> CREATOR = new Parcelable.Creator() {
            @Override
            public Object createFromParcel(Parcel parcel) {
                return new SubMerchantList(parcel);
            }

            @Override
            public Object[] newArray(int size) {
                return new SubMerchantList[size];
            }
        };
        @SerializedName("subMerchant")
        private ArrayList<SubMerchant> subMerchants = new ArrayList<SubMerchant>();

        public SubMerchantList() {
        }

        public SubMerchantList(Parcel parcel) {
            // Fills the existing list in place, building each element with SubMerchant.CREATOR. It
            // reads the count and elements in the order writeTypedList produced them.
            parcel.readTypedList(this.subMerchants, SubMerchant.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // Writes the element count and then each SubMerchant via its own writeToParcel, which
            // the typed-list read above reverses.
            parcel.writeTypedList(this.subMerchants);
        }
    }
}
