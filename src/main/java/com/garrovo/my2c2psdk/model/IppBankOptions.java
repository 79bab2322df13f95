/*
 * Gson model of one bank's Ipp setup. It holds the bank's code, ID, full and short names, a
 * two-letter country code and a list of BIN strings. It also holds its IppOptions list, a default
 * option number, a logo width and terms text. Absent keys leave objects null and numbers 0.
 */
package com.garrovo.my2c2psdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class IppBankOptions {

    @SerializedName("bankCode")
    private String mBankCode;

    @SerializedName("bankId")
    private int mBankId;

    @SerializedName("bankName")
    private String mBankName;

    @SerializedName("bankShortName")
    private String mBankShortName;

    @SerializedName("binList")
    private ArrayList<String> mBinList;

    @SerializedName("countryCodeA2")
    private String mCountryCodeA2;

    @SerializedName("defaultOption")
    private int mDefaultOption;

    @SerializedName("ippOptions")
    private ArrayList<IppOptions> mIppOptions;

    @SerializedName("logoWidth")
    private int mLogoWidth;

    @SerializedName("termsCondition")
    private String mTermsCondition;

    public String getBankCode() {
        return mBankCode;
    }

    public int getBankId() {
        return mBankId;
    }

    public String getBankName() {
        return mBankName;
    }

    public String getBankShortName() {
        return mBankShortName;
    }

    /**
     * Returns the parsed list itself, so changes made by one caller are seen by every other holder
     * of this object.
     */
    public ArrayList<String> getBinList() {
        return mBinList;
    }

    public String getCountryCodeA2() {
        return mCountryCodeA2;
    }

    public int getDefaultOption() {
        return mDefaultOption;
    }

    public ArrayList<IppOptions> getIppOptions() {
        return mIppOptions;
    }

    public int getLogoWidth() {
        return mLogoWidth;
    }

    public String getTermsCondition() {
        return mTermsCondition;
    }

}
