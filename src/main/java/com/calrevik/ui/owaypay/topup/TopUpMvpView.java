/*
 * Screen-side callbacks for card top-up: receiving the card settings and the user id, and leaving
 * to the previous screen or to transaction history.
 */
package com.calrevik.ui.owaypay.topup;

import com.calrevik.data.network.data.response.ManageCardResponse;
import com.calrevik.ui.base.MvpView;

public interface TopUpMvpView extends MvpView {

    void setData(ManageCardResponse data);

    void setUserId(String userId);

    void moveToPreviousActivity();

    void moveToTransactionHistoryScreen();
}
