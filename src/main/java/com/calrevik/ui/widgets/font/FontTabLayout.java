/*
 * DynamicTabLayout subclass that only forwards the three standard view constructors, so any font
 * handling comes from DynamicTabLayout itself.
 */
package com.calrevik.ui.widgets.font;

import android.content.Context;
import android.util.AttributeSet;

import com.calrevik.ui.widgets.DynamicTabLayout;

/**
 * The tab layout of the app's layouts: a {@link DynamicTabLayout}, whose tabs take the app-wide typeface.
 */
public class FontTabLayout extends DynamicTabLayout {

    public FontTabLayout(Context context) {
        super(context);
    }

    public FontTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FontTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
