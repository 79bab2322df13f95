// Stand-in for SmileyRatingBar: five tappable levels "1".."5" (index 0..4); a tap, while selectable, chooses one and reports level index+1.
package com.rating.smileyratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SmileyRatingBar extends LinearLayout {
    private boolean selectable = true;
    private RatingSelectListener listener;

    public SmileyRatingBar(Context context) { this(context, null); }

    public SmileyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < 5; i++) {
            TextView level = new TextView(context);
            level.setText(String.valueOf(i + 1));
            level.setGravity(Gravity.CENTER);
            final int index = i;
            level.setOnClickListener(v -> {
                if (!selectable) return;
                showSelectedSmiley(index);
                if (listener != null) listener.ratingSelected(index + 1);
            });
            addView(level, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        showSelectedSmiley(-1);
    }

    public void setRatingSelectListener(RatingSelectListener listener) { this.listener = listener; }

    /** Opens the bar for input (or not) with the given level (1..5, 0 = none) shown. */
    public void init(boolean selectable, int level) {
        this.selectable = selectable;
        showSelectedSmiley(level - 1);
    }

    public void showSelectedSmiley(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
            getChildAt(i).setAlpha(i == index ? 1f : 0.4f);
        }
    }

    public void setRateSelectable(boolean selectable) { this.selectable = selectable; }
}
