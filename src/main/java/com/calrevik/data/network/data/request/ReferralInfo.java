package com.calrevik.data.network.data.request;

/**
 * Referral details of the signed-in rider.
 */
public class ReferralInfo {

}
