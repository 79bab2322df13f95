// Stand-in for Huawei HMS Push Kit: a data message; getData() is the map as a JSON object (values holding JSON objects/arrays are embedded as such).
package com.huawei.hms.push;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) { this.data = data; }

    public Map<String, String> getDataOfMap() { return data; }

    public String getData() {
        JsonObject json = new JsonObject();
        for (Map.Entry<String, String> e : data.entrySet()) {
            JsonElement value = null;
            try {
                value = JsonParser.parseString(e.getValue());
            } catch (RuntimeException notJson) {
                // plain text
            }
            if (value != null && (value.isJsonObject() || value.isJsonArray())) json.add(e.getKey(), value);
            else json.addProperty(e.getKey(), e.getValue());
        }
        return json.toString();
    }
}
