/*
 * Request body for a push message: the target in to, plus a data block and a notification block.
 * The field names, click_action among them, are meant to serve as payload keys.
 */
package com.calrevik.ui.booking.chat.data;

public class PushRequestModel {
    public String to;
    public data data;
    public notification notification;

    /**
     * The nested class has the same name as the field that holds it. Java resolves data as the
     * field when it is used as a value and as the class when it is used as a type.
     */
    public static class data {
        public String message;
        public String type;
        public String title;
    }

    public static class notification {
        public String body;
        public String title;
        public String sound;
        public String click_action;
        public String type;
    }
}
