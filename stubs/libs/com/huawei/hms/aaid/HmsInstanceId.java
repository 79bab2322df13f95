// Stand-in for Huawei HMS AAID: a push token made once per install and kept in SharedPreferences; needs a non-empty app id.
package com.huawei.hms.aaid;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.huawei.hms.common.ApiException;

import java.util.UUID;

public class HmsInstanceId {
    private final SharedPreferences prefs;

    private HmsInstanceId(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("hms_instance_id", Context.MODE_PRIVATE);
    }

    public static HmsInstanceId getInstance(Context context) { return new HmsInstanceId(context); }

    public synchronized String getToken(String appId, String scope) throws ApiException {
        if (TextUtils.isEmpty(appId)) throw new ApiException("missing app id");
        String token = prefs.getString("token", null);
        if (token == null) {
            // A random 32-hex-digit value made on the device, while the real token comes from the
            // HMS push server.
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
        }
        return token;
    }
}
