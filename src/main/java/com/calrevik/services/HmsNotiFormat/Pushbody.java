/*
 * Pairs a message id, empty by default, with the Data payload, which starts null.
 */
package com.calrevik.services.HmsNotiFormat;

public class Pushbody {
    public String messageId="";
    public Data data;
}
