/*
 * Declares the notification list presenter's operations: loading all messages, reporting one
 * message as read, and deleting all messages.
 */
package com.calrevik.ui.notification.list;

import com.calrevik.data.network.data.request.NotiReadRequest;
import com.calrevik.ui.base.MvpPresenter;

public interface NotificationMvpPresenter <V extends NotificationMvpView> extends MvpPresenter<V>
{
    void getAllNotiMsgList();

    void sendNotiReadStatus(NotiReadRequest request);

    void deleteAllNoti();
}
