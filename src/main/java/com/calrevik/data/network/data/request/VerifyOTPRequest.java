package com.calrevik.data.network.data.request;

/**
 * E-mail verification body.
 */
public class VerifyOTPRequest {

}
