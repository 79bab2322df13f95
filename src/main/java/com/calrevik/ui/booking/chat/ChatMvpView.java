/*
 * Chat-screen view contract; it adds nothing to MvpView, so only the base view methods exist.
 */
package com.calrevik.ui.booking.chat;

import com.calrevik.ui.base.MvpView;

public interface ChatMvpView extends MvpView {
}
