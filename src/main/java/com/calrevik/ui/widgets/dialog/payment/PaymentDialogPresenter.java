/*
 * Presenter for the payment dialog that declares no behaviour of its own and only passes the
 * DataManager to BasePresenter.
 */
package com.calrevik.ui.widgets.dialog.payment;

import com.calrevik.data.DataManager;
import com.calrevik.ui.base.BasePresenter;

import javax.inject.Inject;

public class PaymentDialogPresenter<V extends PaymentDialogMvpView> extends BasePresenter<V>
        implements PaymentDialogMvpPresenter<V> {

    @Inject
    public PaymentDialogPresenter(DataManager paramDataManager) {
        super(paramDataManager);
    }

}
