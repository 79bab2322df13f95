/*
 * Shows a bottom sheet with yes and no buttons from bottom_sheet_dialog_cancel and passes each
 * press to a Listener set from outside. onCreateView only inflates the layout; onViewCreated then
 * calls setUp, which finds the two buttons and attaches click handlers, so the button fields are
 * filled only after the view exists. The listener is held in a plain field and is not saved with
 * the fragment's state.
 */
package com.calrevik.ui.widgets.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrevik.R;
import com.calrevik.ui.base.BaseBottomSheetDialog;
import com.calrevik.ui.widgets.font.FontButton;

public class CancelDialogFragment extends BaseBottomSheetDialog {

    private Listener mListener;
    private FontButton yesBTN, noBTN;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_dialog_cancel, container, false);


        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setUp runs here rather than in onCreateView because it needs the inflated view to look
        // up btn_yes and btn_no.
        setUp(view);
    }

    @Override
    protected void setUp(View view) {
        yesBTN = view.findViewById(R.id.btn_yes);
        noBTN = view.findViewById(R.id.btn_no);
        yesBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mListener is read at click time, so setListener must be called before the sheet
                // is shown; if it is unset, as after recreation, the click does nothing.
                if (mListener != null) {
                    mListener.onClickYes();
                }
            }
        });
        noBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onClickNo();
                }
            }
        });
    }


    /**
     * Replaces any earlier listener; passing null makes both buttons do nothing.
     */
    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * onClickYes is for the yes button and onClickNo for the no button; this class does not
     * dismiss the sheet on either press, so the listener decides whether to close it.
     */
    public interface Listener {
        void onClickYes();

        void onClickNo();
    }
}
