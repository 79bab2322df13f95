/*
 * Carries card-payment settings: two payment-mode strings, an auth code, a minimum transaction
 * amount with its validation message, and a URL. Every value is a String, so callers must parse
 * the minimum amount before comparing it with a number.
 */
package com.calrevik.data.network.data.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ManageCardResponse implements Serializable {

    /**
     * These two field names start with capitals, so their setters assign them without "this."; the
     * parameter names differ, so there is no shadowing.
     */
    @SerializedName("payment_mode_2C2P")
    private String ProductionType;
    @SerializedName("payment_mode_MPU")
    private String MPU_Production_Type;
    @SerializedName("auth_code")
    private String authCode;
    /**
     * Kept as text just as received; a missing key leaves it null, and parsing null with
     * Integer.parseInt throws NumberFormatException.
     */
    @SerializedName("minimum_transaction_amount")
            private String minmumAmt;
    @SerializedName("min_trans_valid_msg")
            private String minmumMessage;

    public String getMinmumMessage() {
        return minmumMessage;
    }

    public void setMinmumMessage(String minmumMessage) {
        this.minmumMessage = minmumMessage;
    }
    @SerializedName("mpu_url")
    private String mpuUrl;

    public String getMinmumAmt() {
        return minmumAmt;
    }

    public void setMinmumAmt(String minmumAmt) {
        this.minmumAmt = minmumAmt;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getProductionType() {
        return ProductionType;
    }

    public void setProductionType(String productionType) {
        ProductionType = productionType;
    }

    public String getMPU_Production_Type() {
        return MPU_Production_Type;
    }

    public void setMPU_Production_Type(String mpuProductionType) {
        MPU_Production_Type = mpuProductionType;
    }

    public String getMpuUrl() {
        return mpuUrl;
    }

    public void setMpuUrl(String mpuUrl) {
        this.mpuUrl = mpuUrl;
    }

}
