/*
 * Fetches referral data through DataManager and hands it to the view, with the loader shown while
 * the request runs; failures go to the base presenter's error handlers.
 */
package com.calrevik.ui.refer_earn;

import com.calrevik.data.DataManager;
import com.calrevik.data.network.data.request.ReferralInfo;
import com.calrevik.ui.base.BasePresenter;
import com.calrevik.utils.CallBack;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class ReferAndEarnPresenter<V extends ReferAndEarnMvpView> extends BasePresenter<V>
        implements ReferAndEarnMvpPresenter<V> {

    @Inject
    public ReferAndEarnPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void getReferralData() {
        getMvpView().showLoading();
        getDataManager().getReferralData(new CallBack<ReferralInfo>() {
            @Override
            public void success(ReferralInfo referralInfo) {
                // A reply arriving after the screen detached is dropped, since there is nothing
                // left to update.
                if (getMvpView() == null) return;
                getMvpView().hideLoading();
                getMvpView().showReferralInfo(referralInfo);
            }

            @Override
            public void responseFailure(int code, ResponseBody errorBody) {
                // On failure the share button is never enabled, because only showReferralInfo
                // turns it on.
                handleApiError(code, errorBody);
            }

            @Override
            public void connectionFailure(Throwable t) {
                showApiError(t);
            }
        });
    }
}
