/*
 * Gson model of an agent kiosk that maps code, image and name as Agent does and also carries a
 * channelCode. Its fields are private and readable only through getters.
 */
package com.garrovo.my2c2psdk.model;

import com.google.gson.annotations.SerializedName;

public class AgentKiosk {

    @SerializedName("channelCode")
    private String mChannelCode;

    @SerializedName("code")
    private String mCode;

    @SerializedName("image")
    private String mImageUrl;

    @SerializedName("name")
    private String mName;

    public String getChannelCode() {
        return mChannelCode;
    }

    public String getCode() {
        return mCode;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getName() {
        return mName;
    }
}
