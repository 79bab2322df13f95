/*
 * Sends a PIN under the key pin, along with brand_name and wallet_type, all as strings.
 */
package com.calrevik.data.network.data.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreatePinRequest implements Serializable {

    @SerializedName("brand_name")
    private String brandName;

    /**
     * The Java field paypin maps to the JSON key pin, and getPaypin and setPaypin are its
     * accessors. Renaming the field or its accessors leaves the key unchanged.
     */
    @SerializedName("pin")
    private String paypin;

    @SerializedName("wallet_type")
    private String walletType;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getPaypin() {
        return paypin;
    }

    public void setPaypin(String paypin) {
        this.paypin = paypin;
    }

    public String getWalletType() {
        return walletType;
    }

    public void setWalletType(String walletType) {
        this.walletType = walletType;
    }
}
