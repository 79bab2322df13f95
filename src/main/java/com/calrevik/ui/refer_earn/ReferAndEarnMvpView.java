/*
 * View callback that receives the loaded referral code and message.
 */
package com.calrevik.ui.refer_earn;

import com.calrevik.data.network.data.request.ReferralInfo;
import com.calrevik.ui.base.MvpView;

public interface ReferAndEarnMvpView extends MvpView {

    void showReferralInfo(ReferralInfo referralInfo);
}
