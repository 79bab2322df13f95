/*
 * Rebuilds a menu item's FrameLayout on every call, with an icon in the centre and a round count
 * badge in the top end corner, coloured from a Builder. Callers fill the Builder once and call
 * updateNotiCount each time the count changes.
 */
package com.calrevik.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Draws an icon with a count badge into a menu item's frame; a count of "0" hides the badge.
 */
public class MenuItemBadge {

    public static void updateNotiCount(Activity activity, FrameLayout container, Builder builder, String count) {
        // A null activity or container does nothing; builder is not checked and must not be null.
        if (activity == null || container == null) {
            return;
        }
        // Removes the earlier icon and badge so repeated updates do not stack views.
        container.removeAllViews();
        ImageView icon = new ImageView(activity);
        icon.setImageDrawable(builder.iconDrawable);
        icon.setColorFilter(builder.iconTintColor);
        container.addView(icon, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView badge = new TextView(activity);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(builder.textBackgroundColor);
        badge.setBackground(background);
        badge.setTextColor(builder.textColor);
        // The size is in sp, so it follows the user's font scale.
        badge.setTextSize(10);
        badge.setGravity(Gravity.CENTER);
        badge.setText(count);
        // Only the exact string "0" hides the badge; "", "00" or null keep it visible.
        badge.setVisibility("0".equals(count) ? View.GONE : View.VISIBLE);
        // Added after the icon so the FrameLayout draws the badge on top of it.
        container.addView(badge, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /**
     * Each setter returns the builder for chaining; any colour left unset stays 0, which is fully
     * transparent.
     */
    public static class Builder {
        private Drawable iconDrawable;
        private int iconTintColor;
        private int textBackgroundColor;
        private int textColor;

        public Builder iconDrawable(Drawable drawable) {
            iconDrawable = drawable;
            return this;
        }

        public Builder iconTintColor(int color) {
            iconTintColor = color;
            return this;
        }

        public Builder textBackgroundColor(int color) {
            textBackgroundColor = color;
            return this;
        }

        public Builder textColor(int color) {
            textColor = color;
            return this;
        }
    }
}
