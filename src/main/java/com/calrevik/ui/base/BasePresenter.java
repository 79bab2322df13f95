package com.calrevik.ui.base;

import com.calrevik.OwayApplication;
import com.calrevik.data.DataManager;
import com.calrevik.utils.AppUtils;
import com.calrevik.utils.ErrorUtils;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * Holds the data manager and the attached view; the view is null once detached.
 */
public class BasePresenter<V extends MvpView> implements MvpPresenter<V> {

    private final DataManager mDataManager;

    private V mMvpView;

    @Inject
    public BasePresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void onAttach(V mvpView) {
        mMvpView = mvpView;
    }

    @Override
    public void onDetach() {
        mMvpView = null;
    }

    public V getMvpView() {
        return mMvpView;
    }

    public DataManager getDataManager() {
        return mDataManager;
    }

    /**
     * A 401 ends the session and sends the user to sign in; any other code shows the server's
     * "error" message.
     */
    public void handleApiError(int code, ResponseBody errorBody) {
        if (code == 401) {
            mDataManager.setCurrentUserLoggedInMode(DataManager.LoggedInMode.LOGGED_IN_MODE_LOGGED_OUT);
            AppUtils.callLogoutApi(OwayApplication.getInstance());
        }
        if (mMvpView != null) {
            mMvpView.hideLoading();
            mMvpView.onError(errorBody == null ? "Error " + code : ErrorUtils.parseError(errorBody));
        }
    }

    public void showApiError(Throwable t) {
        if (mMvpView != null) {
            mMvpView.hideLoading();
            mMvpView.onError(t.getMessage() == null ? "Connection failed" : t.getMessage());
        }
    }
}
