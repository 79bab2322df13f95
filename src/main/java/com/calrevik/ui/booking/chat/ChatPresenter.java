/*
 * Chat presenter created by injection with a DataManager, which it hands to BasePresenter; it adds
 * no behaviour of its own.
 */
package com.calrevik.ui.booking.chat;

import com.calrevik.data.DataManager;
import com.calrevik.ui.base.BasePresenter;

import javax.inject.Inject;

public class ChatPresenter<V extends ChatMvpView> extends BasePresenter<V> implements ChatMvpPresenter<V> {

    @Inject
    public ChatPresenter(DataManager dataManager) {
        super(dataManager);
    }
}
