/*
 * The single action of the referral screen's presenter: loading the referral data.
 */
package com.calrevik.ui.refer_earn;

import com.calrevik.di.PerActivity;
import com.calrevik.ui.base.MvpPresenter;

@PerActivity
public interface ReferAndEarnMvpPresenter<V extends ReferAndEarnMvpView> extends MvpPresenter<V> {

    void getReferralData();
}
