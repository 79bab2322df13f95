/*
 * Holds the four values of a wallet PIN change, which callers fill through setters and Gson writes
 * out as JSON under the snake_case keys the annotations give.
 */
package com.calrevik.data.network.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * Wallet PIN change body.
 */
public class ChangePinResquest {
    @SerializedName("brand_name")
    private String brandName;
    @SerializedName("wallet_type")
    private String walletType;
    @SerializedName("old_pin")
    private String oldPin;
    /**
     * With no annotation, the JSON key is the field name itself, "pin", so renaming this field
     * also renames the key that is sent.
     */
    private String pin;

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setWalletType(String walletType) {
        this.walletType = walletType;
    }

    public void setOldPin(String oldPin) {
        this.oldPin = oldPin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }
}
