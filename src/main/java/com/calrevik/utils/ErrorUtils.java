/*
 * Turns an error response body into the text of its JSON "error" field, falling back to a fixed
 * message when the body cannot be read or parsed.
 */
package com.calrevik.utils;

import android.util.Log;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ErrorUtils {

    public static String parseError(ResponseBody body) {
        String errorMessage = "Unable to parse error";
        try {
            // string() consumes the body, so it cannot be read again after this call.
            String errorStr = body.string();
            Log.d("Error Body", "parseError: " + new Gson().toJson(errorStr));
            if (errorStr != null) {
                JSONObject json = new JSONObject(errorStr);
                errorMessage = json.getString("error");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return errorMessage;
    }

}
