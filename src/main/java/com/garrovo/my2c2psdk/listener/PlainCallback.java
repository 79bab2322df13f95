package com.garrovo.my2c2psdk.listener;

/**
 * A marker callback interface without methods.
 */
public interface PlainCallback {
}
