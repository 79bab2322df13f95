/*
 * A shared result holding a status code and a message. Subclasses inherit both fields, and Gson
 * fills them from the JSON.
 */
package com.calrevik.data.network.data.response;

import java.io.Serializable;

/**
 * Plain result; status 1 is success.
 */
public class BaseResponse implements Serializable {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
