/*
 * Gson model of one payment channel with a code and a display name. ChannelListAdapter shows the
 * name.
 */
package com.garrovo.my2c2psdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one payment channel of a bank; fields stay null when the JSON key is absent.
 */
public class Channels {

    @SerializedName("code")
    private String mCode;

    @SerializedName("name")
    private String mName;

    public String getCode() {
        return mCode;
    }

    public String getName() {
        return mName;
    }
}
