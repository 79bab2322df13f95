/*
 * Holds one id. The no-argument constructor leaves id null until setId is called.
 */
package com.calrevik.data.network.data.request;

import java.io.Serializable;

public class NotiReadRequest implements Serializable {
    private String id;

    public NotiReadRequest(String id) {
        this.id = id;
    }

    public NotiReadRequest() {

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


}
