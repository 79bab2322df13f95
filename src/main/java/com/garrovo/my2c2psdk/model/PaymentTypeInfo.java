/*
 * Describes one row of the payment type list: an icon, a title, the fragment to show for that
 * type, and a flag for whether the type has its own payment layout. MerchantPaymentOption fills
 * these through the setters. The flag starts false, so an entry that never calls
 * setContainPaymentLayout, such as Samsung Pay, reports false.
 */
package com.garrovo.my2c2psdk.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class PaymentTypeInfo {
    private Drawable mPaymentTypeIcon;
    private String mPaymentTypeTitle;
    private boolean mContainPaymentLayout = false;
    private Fragment mFragment;

    public boolean getContainPaymentLayout() {
        return this.mContainPaymentLayout;
    }

    public Fragment getFragment() {
        return this.mFragment;
    }

    public Drawable getPaymentTypeIcon() {
        return this.mPaymentTypeIcon;
    }

    public String getPaymentTypeTitle() {
        return this.mPaymentTypeTitle;
    }

    public void setContainPaymentLayout(boolean bool) {
        this.mContainPaymentLayout = bool;
    }

    public void setFragment(Fragment fragment) {
        this.mFragment = fragment;
    }

    // Falls back to the compat drawable when the primary one cannot be loaded.
    public void setPaymentTypeIcon(Context context, int resId, int resIdCompat) {
        // Only the first lookup is guarded; if the compat drawable also fails, that exception
        // leaves the catch block and reaches the caller.
        try {
            this.mPaymentTypeIcon = ContextCompat.getDrawable(context, resId);
        } catch (Exception ignored) {
            this.mPaymentTypeIcon = ContextCompat.getDrawable(context, resIdCompat);
        }
    }

    public void setPaymentTypeIcon(Drawable drawable) {
        this.mPaymentTypeIcon = drawable;
    }

    public void setPaymentTypeTitle(String string) {
        this.mPaymentTypeTitle = string;
    }
}
