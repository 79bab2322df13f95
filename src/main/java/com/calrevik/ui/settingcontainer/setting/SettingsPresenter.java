/*
 * Settings presenter backed by DataManager. Language reads and writes share the session key
 * "language". getReviewList shows loading, fetches reviews asynchronously and hands them to the
 * attached view.
 */
package com.calrevik.ui.settingcontainer.setting;

import com.calrevik.data.DataManager;
import com.calrevik.ui.base.BasePresenter;
import com.calrevik.utils.CallBack;
import com.calrevik.utils.googleApi.model.ReviewModel;

import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class SettingsPresenter<V extends SettingsMvpView>
        extends BasePresenter<V> implements SettingsMvpPresenter<V> {
    @Inject
    public SettingsPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public String getSelectedLanguage() {
        // Returns whatever DataManager holds for the key; the fragment treats an empty value as no
        // language chosen.
        return getDataManager().getSessionValue("language");
    }

    @Override
    public void changeLanguage(String lang) {
        getDataManager().setSessionKeyValue("language", lang);
    }

    @Override
    public void getReviewList() {
        // All three callback branches end with hideLoading, which balances this showLoading
        // whether the fetch succeeds, fails with an HTTP error or cannot connect.
        getMvpView().showLoading();
        getDataManager().getReviewList(new CallBack<List<ReviewModel>>() {
            @Override
            public void success(List<ReviewModel> data) {
                getMvpView().setReviewList(data);
                getMvpView().hideLoading();
            }

            @Override
            public void responseFailure(int errorCode, ResponseBody errorBody) {
                handleApiError(errorCode, errorBody);
                getMvpView().hideLoading();
            }

            @Override
            public void connectionFailure(Throwable t) {
                showApiError(t);
                getMvpView().hideLoading();
            }
        });
    }
}
