/*
 * ProgressDialog preset to an indeterminate spinner; DialogUtils.getProgressDialog() builds it.
 */
package com.garrovo.my2c2psdk.utils;

import android.app.ProgressDialog;
import android.content.Context;

/** The SDK's spinner dialog. */
public class ProgressDialogEx extends ProgressDialog {
    public ProgressDialogEx(Context context) {
        super(context);
        setProgressStyle(STYLE_SPINNER);
        setIndeterminate(true);
    }
}
