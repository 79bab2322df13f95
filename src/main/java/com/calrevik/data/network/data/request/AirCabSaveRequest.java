/*
 * Wraps one AirCabOrder so that Gson nests it under the JSON key order.
 */
package com.calrevik.data.network.data.request;

public class AirCabSaveRequest {

    AirCabOrder order;

    public AirCabOrder getOrder() {
        return order;
    }

    public void setOrder(AirCabOrder order) {
        this.order = order;
    }
}
