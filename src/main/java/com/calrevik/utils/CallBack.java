/*
 * Receives a request's outcome: the parsed result, an HTTP error code with its body, or a
 * connection failure.
 */
package com.calrevik.utils;

import okhttp3.ResponseBody;

public interface CallBack<T> {
    void success(T res);
    void responseFailure(int code, ResponseBody errorBody);
    void connectionFailure(Throwable t);
}
