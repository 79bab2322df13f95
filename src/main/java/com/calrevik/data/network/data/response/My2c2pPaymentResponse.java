package com.calrevik.data.network.data.response;

/**
 * Result of recording a card top-up.
 */
public class My2c2pPaymentResponse {

}
