/*
 * Shows a centered update prompt whose text and buttons come from fragment arguments and passes
 * button presses to a VersionUpdateListener. onCreate reads the "message", "isForceUpdate" and
 * "isDownloadable" arguments, onCreateView hides buttons to match and routes every click to this
 * fragment's onClick, and onStart sizes the window once the dialog exists. The arguments Bundle
 * must be set before the fragment is created, and the listener is set separately because it is not
 * part of the arguments.
 */
package com.calrevik.ui.widgets.dialog;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.calrevik.R;
import com.calrevik.ui.widgets.font.FontTextView;

public class VersionUpdateDialogFragment extends DialogFragment implements View.OnClickListener {

    private FontTextView mDescTV, mDirectDownloadBtn, mDownloadLaterBtn, mUpdateBtn;
    private String message;
    private boolean isForceUpdate;
    private boolean isDownloadable;
    private VersionUpdateListener listener;

    public void setListener(VersionUpdateListener listener) {
        this.listener = listener;
    }

    /**
     * Sizing happens in onStart, once the dialog window exists; the width is 90 percent of the
     * display, so a 1080-pixel-wide screen gives 972, and the height wraps the content.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        Point size = new Point();
        Display display = window.getWindowManager().getDefaultDisplay();
        display.getSize(size);

        int width = size.x;

        window.setLayout((int) (width * 0.90), WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing keys give null for the message and false for both flags, which keeps the later
        // button visible and hides the download button.
        message = getArguments().getString("message");
        isForceUpdate = getArguments().getBoolean("isForceUpdate");
        isDownloadable = getArguments().getBoolean("isDownloadable");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_version_update, container, false);

        mDescTV = view.findViewById(R.id.tv_desc);
        mDirectDownloadBtn = view.findViewById(R.id.btn_download);
        mDownloadLaterBtn = view.findViewById(R.id.btn_later);
        mUpdateBtn = view.findViewById(R.id.btn_update);

        // A forced update removes the option to defer; the update button stays visible in every
        // case.
        if (isForceUpdate) {
            mDownloadLaterBtn.setVisibility(View.GONE);
        }


        // GONE rather than INVISIBLE, so a hidden button takes no space in the layout.
        mDirectDownloadBtn.setVisibility(isDownloadable ? View.VISIBLE : View.GONE);

        mDirectDownloadBtn.setOnClickListener(this);
        mDownloadLaterBtn.setOnClickListener(this);
        mUpdateBtn.setOnClickListener(this);

        mDescTV.setText(message);

        return view;
    }

    @Override
    public void onClick(View view) {
        // Clicks are told apart by view id; with no listener set, as after recreation, a click does
        // nothing.
        switch (view.getId()) {

            case R.id.btn_download:
                if (listener != null) listener.onClickDirectDownload();
                break;

            case R.id.btn_later:
                if (listener != null) listener.onClickLater();
                break;

            case R.id.btn_update:
                if (listener != null) listener.onClickUpdate();
                break;

        }
    }

    /**
     * Each method matches one button; a hidden button cannot be pressed, and this class never
     * dismisses the dialog itself.
     */
    public interface VersionUpdateListener {

        void onClickDirectDownload();

        void onClickLater();

        void onClickUpdate();
    }
}
