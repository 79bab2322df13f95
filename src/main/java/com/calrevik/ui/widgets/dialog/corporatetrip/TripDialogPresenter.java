/*
 * Presenter for the corporate trip sheet that only forwards its injected DataManager to
 * BasePresenter and has no logic of its own.
 */
package com.calrevik.ui.widgets.dialog.corporatetrip;

import com.calrevik.data.DataManager;
import com.calrevik.ui.base.BasePresenter;

import javax.inject.Inject;

public class TripDialogPresenter<V extends TripDialogMvpView> extends BasePresenter<V>
        implements TripDialogMvpPresenter<V> {

    @Inject
    public TripDialogPresenter(DataManager dataManager) {
        super(dataManager);
    }
}
