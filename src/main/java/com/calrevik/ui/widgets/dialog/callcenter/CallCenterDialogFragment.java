/*
 * Bottom sheet with two call buttons whose clicks go to an optional Listener. onCreateView
 * inflates the layout, and onViewCreated then calls setUp to wire the buttons.
 */
package com.calrevik.ui.widgets.dialog.callcenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrevik.R;
import com.calrevik.ui.base.BaseBottomSheetDialog;

/**
 * Bottom sheet offering the Yangon and Mandalay call centres; the choice goes to the Listener.
 */
public class CallCenterDialogFragment extends BaseBottomSheetDialog {

    /**
     * Null until setListener is called; taps are ignored while it is null.
     */
    private Listener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_dialog_call_center, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base class's onViewCreated, once the inflated view is passed in, so the
        // buttons exist when they are looked up.
        setUp(view);
    }

    @Override
    protected void setUp(View view) {
        view.findViewById(R.id.btn_call_yangon).setOnClickListener(v -> {
            // Reads the field when the button is tapped, so a listener set after the sheet is
            // shown still receives the click.
            if (mListener != null) mListener.onCallYangon();
        });
        view.findViewById(R.id.btn_call_mandalay).setOnClickListener(v -> {
            if (mListener != null) mListener.onCallMandalay();
        });
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public interface Listener {
        void onCallYangon();

        void onCallMandalay();
    }
}
