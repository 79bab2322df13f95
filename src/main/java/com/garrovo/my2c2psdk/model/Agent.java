/*
 * Gson model of an agent with a code, an image URL and a display name, read from the JSON keys
 * code, image and name.
 */
package com.garrovo.my2c2psdk.model;

import com.google.gson.annotations.SerializedName;

public class Agent {

    @SerializedName("code")
    private String mCode;

    @SerializedName("image")
    private String mImageUrl;

    @SerializedName("name")
    private String mName;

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
