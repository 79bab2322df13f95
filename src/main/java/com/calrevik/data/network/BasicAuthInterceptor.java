/*
 * OkHttp interceptor whose token is fixed at construction, so a changed token needs a new
 * instance.
 */
package com.calrevik.data.network;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds "Authorization: Bearer <token>" to every request when a token is set.
 */
public class BasicAuthInterceptor implements Interceptor {
    private final String token;

    public BasicAuthInterceptor(String token) {
        this.token = token;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // A null or empty token sends the request unchanged; header() replaces any Authorization
        // value already present.
        if (!TextUtils.isEmpty(token)) {
            request = request.newBuilder().header("Authorization", "Bearer " + token).build();
        }
        return chain.proceed(request);
    }
}
