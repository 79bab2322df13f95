/*
 * Turns the app's asynchronous CallBack requests into blocking calls for tests. call hands a fresh
 * Reply to the request, then waits until one of its three methods has set outcome. retrofit wraps
 * a raw Retrofit Call in the same request shape, so both paths end in a Reply.
 */
package com.calrevik.tools;

import com.calrevik.utils.CallBack;
import com.calrevik.utils.ErrorUtils;

import java.util.function.Consumer;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Waits for the app's CallBack-style requests: outcome is "ok", "<code> <server message>" or "connection ...". */
public final class Calls {
    private Calls() {}

    public static final class Reply<T> implements CallBack<T> {
        /**
         * volatile because the callback thread writes it while the test thread polls it; body is
         * assigned before outcome, so once "ok" is seen the body is visible too.
         */
        public volatile String outcome;
        /**
         * Null unless success ran.
         */
        public T body;

        @Override
        public void success(T res) {
            body = res;
            outcome = "ok";
        }

        @Override
        public void responseFailure(int code, ResponseBody errorBody) {
            outcome = code + " " + ErrorUtils.parseError(errorBody);
        }

        @Override
        public void connectionFailure(Throwable t) {
            // Includes the throwable's toString, so tests matching on outcome should check only
            // its "connection" prefix.
            outcome = "connection " + t;
        }
    }

    public static <T> Reply<T> call(Consumer<CallBack<T>> request) {
        Reply<T> reply = new Reply<>();
        request.accept(reply);
        Wait.until(() -> reply.outcome != null);
        return reply;
    }

    /** A Retrofit call the screens enqueue themselves, as a CallBack request. */
    public static <T> Consumer<CallBack<T>> retrofit(Call<T> call) {
        return back -> call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                // A non-2xx status goes to responseFailure with its code and error body, so
                // outcome reads e.g. "404 No such booking", as for the app's own requests.
                if (response.isSuccessful()) back.success(response.body());
                else back.responseFailure(response.code(), response.errorBody());
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                back.connectionFailure(t);
            }
        });
    }
}
