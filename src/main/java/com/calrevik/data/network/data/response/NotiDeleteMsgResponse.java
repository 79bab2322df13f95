package com.calrevik.data.network.data.response;

/**
 * Result of deleting all notifications.
 */
public class NotiDeleteMsgResponse extends BaseResponse {

}
