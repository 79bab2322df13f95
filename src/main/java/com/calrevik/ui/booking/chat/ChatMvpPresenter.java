/*
 * Chat-screen presenter contract; it adds no methods beyond MvpPresenter and is bound to a
 * ChatMvpView.
 */
package com.calrevik.ui.booking.chat;

import com.calrevik.ui.base.MvpPresenter;

public interface ChatMvpPresenter<V extends ChatMvpView> extends MvpPresenter<V> {
}
