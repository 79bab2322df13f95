/*
 * Request body for fetching suggestions. Only user_id needs setting, because user_type and
 * device_type start with fixed values.
 */
package com.calrevik.ui.booking.chat.data;

public class SuggestionRequestModel {
    public String user_id;
    public String user_type = "P";
    public String device_type = "1";
}
