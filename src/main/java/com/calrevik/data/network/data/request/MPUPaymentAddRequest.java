/*
 * Wraps a Gson JsonObject, so whatever JSON the caller stores is nested as-is under
 * mpu_gateway_response.
 */
package com.calrevik.data.network.data.request;

import com.google.gson.JsonObject;

public class MPUPaymentAddRequest {

    private JsonObject mpu_gateway_response;


    public JsonObject getMpu_gateway_response() {
        return mpu_gateway_response;
    }

    public void setMpu_gateway_response(JsonObject mpu_gateway_response) {
        this.mpu_gateway_response = mpu_gateway_response;
    }
}
