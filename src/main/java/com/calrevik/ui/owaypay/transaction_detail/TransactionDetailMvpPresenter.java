/*
 * Presenter contract for the transaction detail screen: a single call that fetches one transaction
 * by its reference id.
 */
package com.calrevik.ui.owaypay.transaction_detail;

import android.content.res.Resources;

import com.calrevik.ui.base.MvpPresenter;

public interface TransactionDetailMvpPresenter<V extends TransactionDetailMvpView> extends MvpPresenter<V> {
    void getTransactionDetail(Resources resources, String referenceId);
}
