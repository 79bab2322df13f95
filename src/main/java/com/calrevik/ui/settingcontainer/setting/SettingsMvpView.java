/*
 * Settings view contract, adding only a callback that receives the loaded review list.
 */
package com.calrevik.ui.settingcontainer.setting;

import com.calrevik.ui.base.MvpView;
import com.calrevik.utils.googleApi.model.ReviewModel;

import java.util.List;

public interface SettingsMvpView extends MvpView {
    void setReviewList(List<ReviewModel> data);
}
