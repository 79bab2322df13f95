package com.calrevik.ui.base;

import android.view.View;
import android.widget.TextView;

import com.calrevik.R;
import com.calrevik.utils.AppUtils;
import com.google.android.material.snackbar.Snackbar;

/**
 * A screen whose layout has a back button (R.id.fab_back) and a title (R.id.tv_screen_title).
 */
public abstract class BackBaseActivity extends BaseActivity {

    public void setScreenTitle(String title) {
        ((TextView) findViewById(R.id.tv_screen_title)).setText(title);
    }

    public View getBackButton() {
        return findViewById(R.id.fab_back);
    }

    public void showSnackBar(String message) {
        AppUtils.showSnackToast(findViewById(android.R.id.content), message, null, null, Snackbar.LENGTH_LONG);
    }
}
