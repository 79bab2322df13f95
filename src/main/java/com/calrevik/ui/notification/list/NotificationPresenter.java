/*
 * Runs the notification screen's data requests through DataManager and reports results to the
 * attached view. Each request passes a CallBack whose success, responseFailure and
 * connectionFailure branches are handled separately. HTTP error codes and their body go to
 * handleApiError, and thrown errors go to showApiError, both from BasePresenter. getAllNotiMsgList
 * brackets its request with the view's loading indicator and hands the list to showAllNotiMsg.
 * sendNotiReadStatus shows no indicator and ignores a successful reply.
 */
package com.calrevik.ui.notification.list;

import com.calrevik.data.DataManager;
import com.calrevik.data.network.data.request.NotiReadRequest;
import com.calrevik.data.network.data.response.BaseResponse;
import com.calrevik.data.network.data.response.NotiDeleteMsgResponse;
import com.calrevik.data.network.data.response.NotiMessageResponse;
import com.calrevik.ui.base.BasePresenter;
import com.calrevik.utils.CallBack;

import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class NotificationPresenter <V extends NotificationMvpView> extends BasePresenter<V> implements NotificationMvpPresenter<V>
{

    /**
     * The injected DataManager is handed to the BasePresenter constructor, and getDataManager()
     * supplies it to each request below.
     */
    @Inject
    public NotificationPresenter(DataManager dataManager)
    {
        super(dataManager);
    }

    @Override
    public void getAllNotiMsgList() {
        getMvpView().showLoading();
        getDataManager().getAllNotiMessage(new CallBack<List<NotiMessageResponse>>() {
            @Override
            public void success(List<NotiMessageResponse> notiMessageResponseList) {
                // Loading is hidden before the list is shown, and each of the three outcomes hides
                // it.
                getMvpView().hideLoading();
                getMvpView().showAllNotiMsg(notiMessageResponseList);
            }

            @Override
            public void responseFailure(int errorCode, ResponseBody errorResponse) {
                getMvpView().hideLoading();
                handleApiError(errorCode, errorResponse);
            }

            @Override
            public void connectionFailure(Throwable t) {
                getMvpView().hideLoading();
                showApiError(t);
            }
        });
    }

    @Override
    public void sendNotiReadStatus(NotiReadRequest request) {
        getDataManager().sendNotiReadStatus(request, new CallBack<BaseResponse>() {
            @Override
            public void success(BaseResponse baseResponse) {

            }

            @Override
            public void responseFailure(int errorCode, ResponseBody errorResponse) {
                handleApiError(errorCode, errorResponse);

            }

            @Override
            public void connectionFailure(Throwable t) {
                showApiError(t);
            }
        });
    }

    @Override
    public void deleteAllNoti() {
        getMvpView().showLoading();
        // Every result path hides the loading indicator.
        getDataManager().deleteAllNoti(new CallBack<NotiDeleteMsgResponse>() {
            @Override
            public void responseFailure(int errorCode, ResponseBody errorResponse) {
                getMvpView().hideLoading();
                handleApiError(errorCode, errorResponse);
            }

            @Override
            public void connectionFailure(Throwable t) {
                // This branch shows the error before hiding loading, the reverse order of the
                // other branches.
                showApiError(t);
                getMvpView().hideLoading();
            }

            @Override
            public void success(NotiDeleteMsgResponse deleteMsgResponse) {
                getMvpView().hideLoading();
            }
        });
    }
}
