/*
 * Shows a confirmation bottom sheet from bottom_sheet_confirm_alert, can replace its detail text,
 * and routes yes and no presses to a DeleteConfirmListener. The message sits in a static field set
 * by setMessage before the view is created, so every instance shares it and it outlives the
 * dialog. The button fields and click methods are wired by ButterKnife in setUp through the
 * matching _ViewBinding class, and the returned Unbinder is handed to the base class.
 */
package com.calrevik.ui.widgets.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrevik.R;
import com.calrevik.ui.base.BaseBottomSheetDialog;
import com.calrevik.ui.widgets.font.FontButton;
import com.calrevik.ui.widgets.font.FontTextView;

public class DeleteConfirmDialogFragment extends BaseBottomSheetDialog {

    /**
     * Static, so a message set once stays for later dialogs until setMessage is called again; the
     * empty string means the layout's own text is kept.
     */
    private static String confirmMessage = "";
    @BindView(R.id.btn_yes)
    FontButton yesBtn;
    @BindView(R.id.btn_no)
    FontButton noBtn;
    private DeleteConfirmListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static void setMessage(String msg) {
        confirmMessage = msg;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_confirm_alert, container, false);
        // Resize mode shrinks the window when the soft keyboard opens, so the sheet's content is
        // not covered.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Only a non-empty message overrides tv_detail; otherwise the text defined in the layout
        // stays.
        if (!confirmMessage.equalsIgnoreCase("")){
            FontTextView confirmMessageTv = view.findViewById(R.id.tv_detail);
            confirmMessageTv.setText(confirmMessage);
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
        // ButterKnife.bind creates DeleteConfirmDialogFragment_ViewBinding, which fills yesBtn and
        // noBtn and routes clicks to the @OnClick methods; the Unbinder goes to setUnBinder so the
        // bindings can be released later.
        setUnBinder(ButterKnife.bind(this, view));
    }

    @OnClick(R.id.btn_yes)
    void onClickYes(){
       // Does nothing if no listener was set, as after recreation.
       if (listener != null) listener.onClickedYes();
    }

    @OnClick(R.id.btn_no)
    void onClickNo(){
        if (listener != null) listener.onClickNo();
    }

    public void setListener(DeleteConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the caller; this class does not dismiss the sheet on either press.
     */
    public interface DeleteConfirmListener {
        void onClickedYes();
        void onClickNo();
    }
}
