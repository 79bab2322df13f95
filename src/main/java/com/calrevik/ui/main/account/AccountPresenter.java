/*
 * Loads the user profile from the network and the corporate id from session storage, and hands
 * each to the attached account view. getUserProfile shows loading first, and each of its three
 * callback outcomes hides it again. Error responses and connection failures go through the base
 * presenter's handlers.
 */
package com.calrevik.ui.main.account;

import com.calrevik.data.DataManager;
import com.calrevik.data.network.data.response.UserProfileResponse;
import com.calrevik.ui.base.BasePresenter;
import com.calrevik.utils.CallBack;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class AccountPresenter<V extends AccountMvpView> extends BasePresenter<V> implements AccountMvpPresenter<V> {

    @Inject
    public AccountPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void getUserProfile() {

        getMvpView().showLoading();

        getDataManager().getUserProfile(new CallBack<UserProfileResponse>() {

            @Override
            public void success(UserProfileResponse mObj) {
                getMvpView().updateUserProfile(mObj);
                getMvpView().hideLoading();
            }

            @Override
            public void responseFailure(int errorCode, ResponseBody mErrorObj) {

                // The HTTP error code and body go to the base handler before the loading indicator
                // is hidden.
                handleApiError(errorCode, mErrorObj);
                getMvpView().hideLoading();
            }

            @Override
            public void connectionFailure(Throwable t) {

                showApiError(t);
                getMvpView().hideLoading();

            }

        });
    }

    @Override
    public void getCorporateId() {
        // This is a synchronous session read, so no loading indicator is shown.
        getMvpView().setCorporateId(getDataManager().getSessionValue(" corporate_id"));
    }

}
