/*
 * Breaks one payment down into actual fare, cash part, promotion part and wallet part, read from
 * "actual_fare", "pay_cash", "promotion_amount" and "wallets". All four are Strings, so any sum or
 * difference needs parsing first, and a missing key yields null rather than zero.
 */
package com.calrevik.data.network.data.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayDetailResponse implements Serializable {

    @SerializedName("actual_fare")
    private String actualFare;
    @SerializedName("pay_cash")
    private String cashAmt;
    @SerializedName("promotion_amount")
    private String promotionAmt;
    @SerializedName("wallets")
    private String walletAmt;

    public String getWalletAmt() {
        return walletAmt;
    }

    public void setWalletAmt(String walletAmt) {
        this.walletAmt = walletAmt;
    }

    public String getActualFare() {
        return actualFare;
    }

    public void setActualFare(String actualFare) {
        this.actualFare = actualFare;
    }

    public String getCashAmt() {
        return cashAmt;
    }

    public void setCashAmt(String cashAmt) {
        this.cashAmt = cashAmt;
    }

    public String getPromotionAmt() {
        return promotionAmt;
    }

    public void setPromotionAmt(String promotionAmt) {
        this.promotionAmt = promotionAmt;
    }
}
