/*
 * A suggestion row with English and Mm hint text, read from JSON by Gson.
 */
package com.calrevik.ui.booking.chat.data;

import com.google.gson.annotations.SerializedName;

public class SuggestionMessage {
    public int id = 0;
    @SerializedName("message_hint")
    public String suggestedMessageEn = "";
    @SerializedName("message_hint_mm")
    public String suggestedMessageMm = "";
}
