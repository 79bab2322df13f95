/*
 * Carries raw gateway JSON, a transaction status, card details, a user id and an amount, all as
 * public fields set directly. Several fields start with defaults, such as user_type "P", and
 * save_card and is_default both "0".
 */
package com.calrevik.data.network.data.request;

import com.google.gson.JsonObject;

public class My2c2pPaymentRequest {

    public class My2c2pResultResponse {
        public String response_code = "";
    }

    public JsonObject getway_response;
    public int transaction_status;
    public String card_name = "";
    public String card_number;
    public String card_type;
    public String card_holder_name;
    public String user_id;
    public String user_type = "P";
    public String save_card = "0";
    public String is_default = "0";
    public String unique_id = "";
    public String amount;
}
