/*
 * Wraps a push type and a Pushbody, and exposes each Data field through a getter that reads
 * pushbody.data directly. Every getter dereferences both pushbody and pushbody.data, so both must
 * be assigned before any getter runs or a NullPointerException is thrown. Values come back as
 * stored, "" by default.
 */
package com.calrevik.services.HmsNotiFormat;

public class HmsNotiFormatObj {

    /**
     * Integer type code carried beside the body; none of the getters read it.
     */
    public int pushtype;
    public Pushbody pushbody;

    public String getAction() {
        return pushbody.data.action;
    }

    public String getTitle() {
        return pushbody.data.title;
    }

    public String getDescription() {
        return pushbody.data.description;
    }

    public String getSub_status() {
        return pushbody.data.sub_status;
    }

    public String getBody() {
        return pushbody.data.body;
    }

    public String getMessage() {
        return pushbody.data.message;
    }

    public String getSound() {
        return pushbody.data.sound;
    }

    public String getCustomer_location() {
        return pushbody.data.customer_location;
    }

    public String getStatus() {
        return pushbody.data.status;
    }


    public String getLong_message() {
        return pushbody.data.long_message;
    }

    public String getShort_message() {
        return pushbody.data.short_message;
    }

    public String getN_type() {
        return pushbody.data.n_type;
    }

    public String getOrder_id() {
        return pushbody.data.order_id;
    }

    public String getCustomer_id() {
        return  pushbody.data.customer_id;
    }

    public String getDriver_fcm(){
        return  pushbody.data.driver_fcm;
    }

}
