// Stand-in for SmileRating: keeps the chosen smiley (TERRIBLE..GREAT = 0..4) and tells the listener; it draws nothing.
package com.hsalf.smilerating;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws nothing and takes no touches, so only setSelectedSmile picks a smiley, unlike the
 * library's tappable faces.
 */
public class SmileRating extends View {
    public static final int TERRIBLE = 0, BAD = 1, OKAY = 2, GOOD = 3, GREAT = 4;

    public interface OnSmileySelectionListener {
        void onSmileySelected(int smiley, boolean reselected);
    }

    private int selected = -1;
    private OnSmileySelectionListener listener;

    public SmileRating(Context context) { super(context); }

    public SmileRating(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setOnSmileySelectionListener(OnSmileySelectionListener listener) { this.listener = listener; }

    public void setSelectedSmile(int smiley) {
        boolean reselected = smiley == selected;
        selected = smiley;
        if (listener != null) listener.onSmileySelected(smiley, reselected);
    }

    /** 1..5 for the chosen smiley, 0 when none is chosen. */
    public int getRating() { return selected + 1; }
}
