/*
 * Body type of ApiManager.sendBookRequest; setOrderRequest must be called first, or the order
 * stays null.
 */
package com.calrevik.data.network.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * Booking body: the order under "order".
 */
public class BookRequest {
    @SerializedName("order")
    private OrderRequest orderRequest;

    public void setOrderRequest(OrderRequest orderRequest) {
        this.orderRequest = orderRequest;
    }
}
