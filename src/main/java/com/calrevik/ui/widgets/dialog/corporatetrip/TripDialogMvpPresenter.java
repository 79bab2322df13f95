/*
 * Presenter contract for the corporate trip sheet that adds nothing to MvpPresenter.
 */
package com.calrevik.ui.widgets.dialog.corporatetrip;

import com.calrevik.ui.base.MvpPresenter;

public interface TripDialogMvpPresenter<V extends TripDialogMvpView> extends MvpPresenter<V> {

}
