/*
 * Holds a login result: a user id, phone, image, a token from "sso_token" and an id from
 * "coporate_id", each exposed through a getter and setter.
 */
package com.calrevik.data.network.data.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginResponse implements Serializable {
    private String id;
    private String phone;
    private String image;
    @SerializedName("sso_token")
    private String ssoToken;
    /**
     * The key string follows the server's spelling and the field and accessors repeat it; renaming
     * the field is harmless, but changing the annotation value stops the value from being read.
     */
    @SerializedName("coporate_id")
    private String coporateId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSsoToken() {
        return ssoToken;
    }

    public void setSsoToken(String ssoToken) {
        this.ssoToken = ssoToken;
    }

    public String getCoporateId() {
        return coporateId;
    }

    public void setCoporateId(String coporateId) {
        this.coporateId = coporateId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
