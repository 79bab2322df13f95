/*
 * Gson model of a bank with an integer ID, a code, a name and its list of Channels. Any absent
 * JSON key leaves its field at the default: null for objects and 0 for bankId.
 */
package com.garrovo.my2c2psdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Bank {

    @SerializedName("bankId")
    private int mBankId;

    @SerializedName("channels")
    private ArrayList<Channels> mChannels;

    @SerializedName("code")
    private String mCode;

    @SerializedName("name")
    private String mName;

    public int getBankId() {
        return mBankId;
    }

    public ArrayList<Channels> getChannels() {
        return mChannels;
    }

    public String getCode() {
        return mCode;
    }

    public String getName() {
        return mName;
    }
}
