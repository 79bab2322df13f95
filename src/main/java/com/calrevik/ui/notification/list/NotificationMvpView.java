/*
 * Callbacks the presenter calls on the view: showing the loaded message list and a delete-all
 * confirmation.
 */
package com.calrevik.ui.notification.list;

import com.calrevik.data.network.data.response.NotiMessageResponse;
import com.calrevik.ui.base.MvpView;

import java.util.List;

public interface NotificationMvpView extends MvpView
{
    void showDeleteConfirmDialog();

    void showAllNotiMsg(List<NotiMessageResponse> messages);
}
