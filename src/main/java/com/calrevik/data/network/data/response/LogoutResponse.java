package com.calrevik.data.network.data.response;

/**
 * Result of signing out.
 */
public class LogoutResponse {

}
