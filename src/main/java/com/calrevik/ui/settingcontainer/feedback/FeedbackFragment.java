/*
 * Feedback page that checks the rider's text and hands it to a mail app. The presenter is injected
 * and attached when the view is created. The send button's handler is set in setUp, after the view
 * exists. It trims the input, rejects an empty note, and opens a mailto intent with the app's
 * feedback subject.
 */
package com.calrevik.ui.settingcontainer.feedback;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrevik.R;
import com.calrevik.di.component.ActivityComponent;
import com.calrevik.ui.base.BaseFragment;
import com.calrevik.ui.widgets.font.FontEditText;

import javax.inject.Inject;

/**
 * App feedback page: the rider's note goes out as an e-mail to the feedback address.
 */
public class FeedbackFragment extends BaseFragment implements FeedbackMvpView {

    @Inject
    FeedbackPresenter<FeedbackMvpView> mPresenter;

    public FeedbackFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        ActivityComponent component = getActivityComponent();
        // Injection and attach happen only when an activity component is available; otherwise
        // mPresenter stays unset.
        if (component != null) {
            component.inject(this);
            mPresenter.onAttach(this);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUp(view);
    }

    @Override
    protected void setUp(View view) {
        FontEditText feedbackET = view.findViewById(R.id.et_feedback);
        view.findViewById(R.id.btn_send_feedback).setOnClickListener(v -> {
            // Trimming first means input made only of spaces counts as empty.
            String feedback = feedbackET.getText().toString().trim();
            if (feedback.isEmpty()) {
                showMessage(getString(R.string.acc_feedback_empty));
                return;
            }
            // ACTION_SENDTO with a mailto URI limits the choice to apps that handle e-mail; the
            // subject and body go in as extras.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.acc_feedback_email)))
                    .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.label_app_feedback))
                    .putExtra(Intent.EXTRA_TEXT, feedback);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                showMessage(getString(R.string.acc_feedback_no_mail_app));
            }
        });
    }

    @Override
    public void onDestroyView() {
        mPresenter.onDetach();
        super.onDestroyView();
    }
}
