// Stand-in for Huawei AppGallery Connect core: reads values from the app's asset agconnect-services.json by '/'-separated path.
package com.huawei.agconnect.config;

import android.content.Context;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

public class AGConnectServicesConfig {
    private final JSONObject root;

    private AGConnectServicesConfig(JSONObject root) { this.root = root; }

    public static AGConnectServicesConfig fromContext(Context context) {
        JSONObject root = new JSONObject();
        try (InputStream in = context.getAssets().open("agconnect-services.json");
             Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            root = new JSONObject(s.hasNext() ? s.next() : "{}");
        } catch (Exception absent) {
            // no config: every value reads as ""
        }
        return new AGConnectServicesConfig(root);
    }

    public String getString(String path) {
        JSONObject node = root;
        String[] parts = path.split("/");
        for (int i = 0; i < parts.length - 1 && node != null; i++) node = node.optJSONObject(parts[i]);
        return node == null ? "" : node.optString(parts[parts.length - 1], "");
    }
}
