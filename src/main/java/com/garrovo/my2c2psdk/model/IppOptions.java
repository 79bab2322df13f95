/*
 * Gson model of one IppOptions entry with an id and an option number and label. It also holds a
 * currency code, an interest rate and type, and minimum, monthly and monthly-interest amounts. The
 * amounts are read as float and the rate as double.
 */
package com.garrovo.my2c2psdk.model;

import com.google.gson.annotations.SerializedName;

public class IppOptions {

    @SerializedName("currencyCode")
    private String mCurrencyCode;

    @SerializedName("id")
    private int mId;

    @SerializedName("interestRate")
    private double mInterestRate;

    @SerializedName("interestType")
    private String mInterestType;

    @SerializedName("minAmount")
    private float mMinAmount;

    @SerializedName("monthlyAmount")
    private float mMonthlyAmount;

    @SerializedName("monthlyInterest")
    private float mMonthlyInterest;

    @SerializedName("option")
    private int mOption;

    @SerializedName("optionLabel")
    private String mOptionLabel;

    public String getCurrencyCode() {
        return mCurrencyCode;
    }

    public int getId() {
        return mId;
    }

    /**
     * Returns the interestRate value; the getter name is used as it stands.
     */
    public double getInterestRatet() {
        return mInterestRate;
    }

    public String getInterestType() {
        return mInterestType;
    }

    public float getMinAmount() {
        return mMinAmount;
    }

    public float getMonthlyAmount() {
        return mMonthlyAmount;
    }

    public float getMonthlyInterest() {
        return mMonthlyInterest;
    }

    public int getOption() {
        return mOption;
    }

    public String getOptionLabel() {
        return mOptionLabel;
    }
}
