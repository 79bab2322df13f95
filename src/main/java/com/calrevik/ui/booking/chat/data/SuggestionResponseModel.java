/*
 * Gson target for a response whose suggestion_list array fills suggestionList. When the key is
 * absent, the getter returns null, not an empty list.
 */
package com.calrevik.ui.booking.chat.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Ready-made chat messages offered to the rider.
 */
public class SuggestionResponseModel {
    @SerializedName("suggestion_list")
    private ArrayList<SuggestionMessage> suggestionList;

    public ArrayList<SuggestionMessage> getSuggestionList() {
        return suggestionList;
    }
}
