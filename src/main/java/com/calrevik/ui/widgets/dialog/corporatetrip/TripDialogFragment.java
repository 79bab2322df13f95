/*
 * Bottom sheet for corporate trips with a close button, a personal button and a send button that
 * passes the typed description. onViewCreated injects the presenter and attaches this view when an
 * ActivityComponent exists, then wires the buttons; onDestroy detaches the presenter. All three
 * clicks go only to the optional Listener, and the presenter is never called by the buttons.
 */
package com.calrevik.ui.widgets.dialog.corporatetrip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrevik.R;
import com.calrevik.di.component.ActivityComponent;
import com.calrevik.ui.base.BaseBottomSheetDialog;
import com.calrevik.ui.widgets.font.FontEditText;

import javax.inject.Inject;

/**
 * Asks a corporate user whether a trip is personal, or business with a description; the answer
 * goes to the Listener.
 */
public class TripDialogFragment extends BaseBottomSheetDialog implements TripDialogMvpView {

    /**
     * Stays null when no ActivityComponent was found, which is why onDestroy checks it.
     */
    @Inject
    TripDialogPresenter<TripDialogMvpView> mPresenter;

    private Listener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_dialog_trip, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ActivityComponent component = getActivityComponent();
        // Injection and attach are skipped together when there is no component; the sheet still
        // works, only without a presenter.
        if (component != null) {
            component.inject(this);
            mPresenter.onAttach(this);
        }
        setUp(view);
    }

    @Override
    protected void setUp(View view) {
        // Looked up once and captured by the send lambda, which reads the text at tap time; an
        // empty field is sent as an empty string.
        FontEditText descriptionET = view.findViewById(R.id.edt_trip_description);
        view.findViewById(R.id.image_close).setOnClickListener(v -> {
            if (mListener != null) mListener.onCloseClicked();
        });
        view.findViewById(R.id.btn_personal).setOnClickListener(v -> {
            // Personal is the only choice reported through onItemClicked; a business trip goes
            // through onSendClicked with its description.
            if (mListener != null) mListener.onItemClicked(TripType.PERSONAL);
        });
        view.findViewById(R.id.btn_send).setOnClickListener(v -> {
            if (mListener != null) mListener.onSendClicked(descriptionET.getText().toString());
        });
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    public void onDestroy() {
        // Skipped when injection never happened. Otherwise the presenter lets go of this view
        // before the fragment finishes being destroyed.
        if (mPresenter != null) {
            mPresenter.onDetach();
        }
        super.onDestroy();
    }

    public interface Listener {
        void onItemClicked(TripType tripType);

        void onCloseClicked();

        void onSendClicked(String description);
    }
}
