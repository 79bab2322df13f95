/*
 * Static helpers for the SDK's three kinds of user feedback. Nothing is cached; each call builds a
 * new dialog or toast.
 */
package com.garrovo.my2c2psdk.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.garrovo.my2c2psdk.R;

/** The SDK's progress dialog, message dialog and toast. */
public final class DialogUtils {
    private DialogUtils() {
    }

    /** A spinner that the caller shows and dismisses; the user cannot cancel it. */
    public static ProgressDialog getProgressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialogEx(context);
        dialog.setMessage(context.getString(R.string.my2c2pSDK_processing));
        dialog.setCancelable(false);
        return dialog;
    }

    public static void showDialog(Context context, String message) {
        // Shown at once. The OK button has no listener and only dismisses the dialog.
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    public static void showToast(Context context, String message) {
        // Uses the long toast duration.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
