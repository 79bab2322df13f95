/*
 * View contract for the feedback screen that adds nothing to MvpView.
 */
package com.calrevik.ui.settingcontainer.feedback;

import com.calrevik.ui.base.MvpView;

public interface FeedbackMvpView extends MvpView {
}
