package com.calrevik.data.network.data.response;

/**
 * Plain result; status 1 is success.
 */
public class BaseResponse {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
