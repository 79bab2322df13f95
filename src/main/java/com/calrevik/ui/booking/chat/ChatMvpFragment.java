/*
 * Injects the fragment and attaches it to its presenter when the view is created, then detaches it
 * when the view is destroyed, so the presenter holds it only in between.
 */
package com.calrevik.ui.booking.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrevik.di.component.ActivityComponent;
import com.calrevik.ui.base.BaseFragment;

import javax.inject.Inject;

/**
 * The chat screen's MVP host: it is injected with its presenter and attached to it while it
 * lives.
 */
public class ChatMvpFragment extends BaseFragment implements ChatMvpView {

    @Inject
    ChatPresenter<ChatMvpView> mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ActivityComponent component = getActivityComponent();
        // Without an activity component, no presenter is injected or attached here; onDestroyView
        // checks for null to match.
        if (component != null) {
            component.inject(this);
            mPresenter.onAttach(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void setUp(View view) {
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.onDetach();
        }
        super.onDestroyView();
    }
}
