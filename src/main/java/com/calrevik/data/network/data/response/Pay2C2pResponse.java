/*
 * Holds an amount and an invoice number set by the caller. With setters and no getters, its values
 * are reachable only by serializing the object.
 */
package com.calrevik.data.network.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * Gateway result forwarded with the top-up amount and invoice.
 */
public class Pay2C2pResponse {
    private String amount1;
    @SerializedName("invoice_no1")
    private String invoiceNo1;

    public void setAmount1(String amount1) {
        this.amount1 = amount1;
    }

    public void setInvoiceNo1(String invoiceNo1) {
        this.invoiceNo1 = invoiceNo1;
    }
}
