// Stand-in for Tooltip: the real one needs the old support library at run time; this keeps the tip's settings and shows no popup.
package com.tooltip;

import android.graphics.Typeface;
import android.view.View;

public final class Tooltip {
    private final Builder settings;
    private boolean showing;

    private Tooltip(Builder settings) { this.settings = settings; }

    public static final class Builder {
        private final View anchor;
        private final int style;
        private boolean cancelable, dismissOnClick;
        private float cornerRadius;
        private int gravity;
        private String text;
        private Typeface typeface;

        public Builder(View anchor, int style) {
            this.anchor = anchor;
            this.style = style;
        }

        public Builder setCancelable(boolean cancelable) { this.cancelable = cancelable; return this; }
        public Builder setDismissOnClick(boolean dismissOnClick) { this.dismissOnClick = dismissOnClick; return this; }
        public Builder setCornerRadius(float radius) { cornerRadius = radius; return this; }
        public Builder setGravity(int gravity) { this.gravity = gravity; return this; }
        public Builder setText(String text) { this.text = text; return this; }
        public Builder setTypeface(Typeface typeface) { this.typeface = typeface; return this; }

        /**
         * The library's show() displays the popup at once; here it only builds the object and sets
         * its showing flag.
         */
        public Tooltip show() {
            Tooltip tooltip = new Tooltip(this);
            tooltip.showing = true;
            return tooltip;
        }
    }
}
