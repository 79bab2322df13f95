/*
 * Text view that sets the application typeface once at construction from every constructor, for
 * both XML inflation and code. When the application provides no typeface, the default font is
 * kept.
 */
package com.calrevik.ui.widgets.font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.calrevik.OwayApplication;

/**
 * A {@link AppCompatTextView} in the app-wide typeface ({@link OwayApplication#getTypeface()}), keeping
 * the style the layout sets.
 */
public class FontTextView extends AppCompatTextView {

    public FontTextView(Context context) {
        super(context);
        init();
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Typeface typeface = OwayApplication.getInstance().getTypeface();
        if (typeface != null) {
            // Only the family is swapped; the style already set, e.g. bold from the layout, is
            // passed through, and NORMAL is used when no typeface is set yet.
            setTypeface(typeface, getTypeface() == null ? Typeface.NORMAL : getTypeface().getStyle());
        }
    }
}
