/*
 * Small UI and session helpers: a loading ProgressDialog whose message is set in the application's
 * typeface, keyboard hiding for a view, and a logout. The logout ends Account Kit and, where used,
 * Facebook sessions before clearing stored user data.
 */
package com.calrevik.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import com.facebook.accountkit.AccountKit;
import com.facebook.login.LoginManager;
import com.calrevik.OwayApplication;
import com.calrevik.R;
import com.calrevik.data.DataManager;
import com.calrevik.data.prefs.AppPreferencesHelper;
import com.calrevik.ui.widgets.FontAlertDialogTitleText;

public class ViewUtils {

    public static ProgressDialog getDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        // The dialog is returned unshown; the caller decides when to show it.
        dialog.setMessage(ViewUtils.setDialogMessageFontFace(context.getString(R.string.loading)));
        return dialog;
    }

    public static SpannableString setDialogMessageFontFace(String message) {

        SpannableString head = new SpannableString(message);
        // The span covers the whole message, from index 0 to its length.
        head.setSpan(new FontAlertDialogTitleText(OwayApplication.getInstance().getTypeface()), 0, head.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return head;
    }

    /**
     * Hide keyboard method.
     */
    public static void hideKeyBoard(View view) {
        // A null view is ignored, so callers need not check it first.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void clearSession(final FragmentActivity activity, final DataManager dataManager) {
        AppPreferencesHelper preferencesHelper=new AppPreferencesHelper(activity);
        AccountKit.logOut();
        // Facebook logout runs only when the stored login mode equals the Facebook mode's type
        // value.
        if (dataManager.getCurrentUserLoggedInMode() == DataManager.LoggedInMode.LOGGED_IN_MODE_FB.getType())
            LoginManager.getInstance().logOut();
        preferencesHelper.clearUserData();

    }
}
