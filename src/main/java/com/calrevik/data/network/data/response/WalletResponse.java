/*
 * Groups wallet balances into three lists, total, wallets and moneys, each made of WalletDetail
 * amount and currency pairs, along with an unread count from "unread_count". The list getters
 * return the stored list as is, which is null when its key is absent.
 */
package com.calrevik.data.network.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WalletResponse {

    /**
     * These three fields have no annotation, so their JSON keys are the field names.
     */
    private ArrayList<WalletDetail> total;
    private ArrayList<WalletDetail> wallets;
    private ArrayList<WalletDetail> moneys;
    @SerializedName("unread_count")
    private int unreadCount;

    public ArrayList<WalletDetail> getTotal() {
        return total;
    }

    public void setTotal(ArrayList<WalletDetail> total) {
        this.total = total;
    }

    public ArrayList<WalletDetail> getWallets() {
        return wallets;
    }

    public void setWallets(ArrayList<WalletDetail> wallets) {
        this.wallets = wallets;
    }

    public ArrayList<WalletDetail> getMoneys() {
        return moneys;
    }

    public void setMoneys(ArrayList<WalletDetail> moneys) {
        this.moneys = moneys;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    /**
     * Inner, not static, so Java code must create it through an enclosing WalletResponse; the
     * amount is a String and must be parsed before arithmetic.
     */
    public class WalletDetail {
        private String amount;
        private String currency;

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
