/*
 * Wraps one list of AttentendHistory entries in a package-private data field. The getter returns
 * that same list, so edits to it change this response.
 */
package com.calrevik.data.network.data.response;

import com.calrevik.data.network.data.model.AttentendHistory;

import java.util.ArrayList;

public class AttentendHistoryResponse {
    ArrayList<AttentendHistory> data;

    public ArrayList<AttentendHistory> getData() {
        return data;
    }

    public void setData(ArrayList<AttentendHistory> data) {
        this.data = data;
    }
}
