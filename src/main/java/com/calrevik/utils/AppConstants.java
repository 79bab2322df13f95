/*
 * Constant holder that cannot be instantiated, for string keys shared by the senders and receivers
 * of local broadcasts and by booking status checks. Both sides must use the same constant for a
 * match.
 */
package com.calrevik.utils;

/**
 * In-app broadcast actions, push values and booking states.
 */
public final class AppConstants {

    /**
     * The private constructor keeps the class a pure constant holder.
     */
    private AppConstants() {
    }

    public static final String TOKEN_UPDATE = "com.calrevik.TOKEN_UPDATE";
    public static final String Token = "Token";

    /**
     * Journey lifecycle broadcast actions, each prefixed with the package name so they stay apart
     * from other actions.
     */
    public static final String ACCEPT_JOURNEY_BROADCAST_ACTION = "com.calrevik.ACCEPT_JOURNEY";
    public static final String ELAPSE_JOURNEY_BROADCAST_ACTION = "com.calrevik.ELAPSE_JOURNEY";
    public static final String ARRIVED_JOURNEY_BROADCAST_ACTION = "com.calrevik.ARRIVED_JOURNEY";
    public static final String START_JOURNEY_BROADCAST_ACTION = "com.calrevik.START_JOURNEY";
    public static final String REPUBLISH_JOURNEY_BROADCAST_ACTION = "com.calrevik.REPUBLISH_JOURNEY";
    public static final String END_JOURNEY_BROADCAST_ACTION = "com.calrevik.END_JOURNEY";
    public static final String PAYMENT_BROADCAST_ACTION = "com.calrevik.PAYMENT";
    public static final String DRIVER_APPROACHING_ACTION = "com.calrevik.DRIVER_APPROACHING";

    /**
     * The push "action" of a message sent by an administrator.
     */
    public static final String ADMIN_SEND_NOTI_ACTION = "admin_send_noti";

    /**
     * Maps web-API key; empty means OwayApplication.GOOGLE_DIRECTION_KEY is used.
     */
    public static final String GOOGLE_URL_KEY = "";

    /**
     * Booking status values in lower case, unlike the upper-case NOTACCETPED below.
     */
    public static final String PENDING = "pending";
    public static final String ONGOING = "ongoing";
    /**
     * Compared with AppUtils.getChangedType(status), which upper-cases and drops spaces, "-" and "_".
     */
    public static final String NOTACCETPED = "NOTACCEPTED";
}
