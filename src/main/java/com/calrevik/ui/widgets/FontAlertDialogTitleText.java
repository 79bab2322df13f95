/*
 * A text span that sets the paint's typeface both when measuring and when drawing, so line widths
 * are computed with the same font that is drawn.
 */
package com.calrevik.ui.widgets;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * A span that draws its text in the given typeface (none: the text keeps its own).
 */
public class FontAlertDialogTitleText extends MetricAffectingSpan {

    private final Typeface typeface;

    public FontAlertDialogTitleText(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // Drawing reuses the measuring rule so the two never disagree; a null typeface leaves the
        // paint's own font in both.
        updateMeasureState(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
    }
}
