// Stand-in for Facebook Account Kit (retired sign-in service): sign-in kinds.
package com.facebook.accountkit.ui;

/**
 * Account Kit also has EMAIL.
 */
public enum LoginType { PHONE }
