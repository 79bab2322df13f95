/*
 * Presenter for the feedback screen that only passes its injected DataManager to BasePresenter, so
 * all of its behaviour comes from that base class.
 */
package com.calrevik.ui.settingcontainer.feedback;

import com.calrevik.data.DataManager;
import com.calrevik.ui.base.BasePresenter;

import javax.inject.Inject;

public class FeedbackPresenter<V extends FeedbackMvpView> extends BasePresenter<V> {

    @Inject
    public FeedbackPresenter(DataManager dataManager) {
        super(dataManager);
    }
}
