/*
 * The requests the account tab makes; the results come back through the attached view.
 */
package com.calrevik.ui.main.account;

import com.calrevik.ui.base.MvpPresenter;

public interface AccountMvpPresenter<V extends AccountMvpView> extends MvpPresenter<V> {

    void getUserProfile();

    void getCorporateId();
}
