package com.garrovo.my2c2psdk.listener;

/**
 * Callback carrying no result, only the signal that an action has finished.
 */
public interface SimpleCallback {

	/**
	 * A callback indicating that the action is done.
	 */
	public void onDone();
}
