/*
 * A read-only wallet transaction filled by Gson. It is distinct from
 * TransferHistoryResponseModel.WalletHistory, which has other fields, so check which one is
 * imported.
 */
package com.calrevik.data.network.data.response;

/**
 * One wallet transaction; action CREDIT or DEBIT, date in UTC.
 */
public class WalletHistory {
    private String id;
    private String type;
    private String action;
    /**
     * The amount is text, so parse it before any arithmetic; the date beside it is text as well.
     */
    private String amount;
    private String date;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getAction() {
        return action;
    }

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }
}
