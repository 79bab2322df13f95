/*
 * Bottom sheet that collects a note. It prefills the field from setData, focuses it, shows the
 * keyboard, and reports through NotesDriverListener on submit or close. An empty submit shows an
 * error instead of calling the listener, and typing any character hides the error. setData and
 * setListener must be called beforehand: notes is read in onViewCreated and listener on each
 * click.
 */
package com.calrevik.ui.widgets.dialog.notesdriver;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrevik.R;
import com.calrevik.ui.base.BaseBottomSheetDialog;
import com.calrevik.ui.widgets.font.FontButton;
import com.calrevik.ui.widgets.font.FontEditText;
import com.calrevik.ui.widgets.font.FontTextView;

public class NotesDriverDialogFragment extends BaseBottomSheetDialog {

    @BindView(R.id.btn_submit)
    FontButton submitBTN;

    @BindView(R.id.image_close)
    ImageView closeIV;

    @BindView(R.id.text_error)
    FontTextView errorTV;

    @BindView(R.id.edt_notes)
    FontEditText notesET;

    NotesDriverListener listener;

    private String notes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_dialog_notes_driver, container, false);
        // ADJUST_RESIZE shrinks the window for the keyboard, so the sheet's field and button stay
        // visible above it.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUnBinder(ButterKnife.bind(this, view));

        // The watcher is attached after this line, so the prefilled text does not trigger
        // afterTextChanged.
        notesET.setText(notes);
        notesET.requestFocus();

        InputMethodManager imm = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is only a request; the system may leave the keyboard hidden.
        imm.showSoftInput(notesET, InputMethodManager.SHOW_IMPLICIT);

        notesET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // This only hides the error. Clearing the text does not show it again; only a
                // failed submit does.
                if(s.toString().length() >0){
                    errorTV.setVisibility(View.GONE);
                }
            }
        });
    }

    public void setData(String notes){
        this.notes = notes;
    }

    public void setListener(NotesDriverListener listener) {
        this.listener = listener;
    }

    @Override
    protected void setUp(View view) {

    }

    @OnClick(R.id.btn_submit)
    void onClickSubmit(){
        // Any character counts, so whitespace-only text such as " " is submitted.
        if(notesET.getText().length()>0){
            listener.onClickedSubmit(notesET.getText().toString());
        }else{
            errorTV.setVisibility(View.VISIBLE);
            errorTV.setText(getString(R.string.notesdriver_error));
        }

    }

    @OnClick(R.id.image_close)
    void onClickClose(){
        // The close button does not dismiss the sheet itself; the listener decides what happens.
        listener.onClickClose();
    }

    public interface NotesDriverListener{
        void onClickedSubmit(String text);
        void onClickClose();
    }
}
