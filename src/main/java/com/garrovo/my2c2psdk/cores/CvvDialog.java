/*
 * Title-less dialog that shows the dialog_my2c2p_cvv layout; its btn_close button dismisses it, so
 * callers only construct it and call show().
 */
package com.garrovo.my2c2psdk.cores;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.garrovo.my2c2psdk.R;

public class CvvDialog extends Dialog {

    private Button closeButton;

    public CvvDialog(Context context) {
        super(context);

        //Dialog
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_my2c2p_cvv);

        //Close
        closeButton = findViewById(R.id.btn_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
