/*
 * Caches one typeface loaded from the SDK's assets and applies it recursively to a view tree.
 * init() must run before overrideFonts(), or the tree is left unchanged.
 */
package com.garrovo.my2c2psdk.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Puts the SDK's typeface on every TextView of a screen. */
public final class FontUtils {
    private static Typeface typeface;

    private FontUtils() {
    }

    public static void init(Context context) {
        // Loaded once per process. Later calls, with any context, reuse the cached Typeface.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        }
    }

    public static void overrideFonts(Context context, View view) {
        // Depth-first walk. EditText and Button are TextView subclasses, so they get the typeface
        // too.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                overrideFonts(context, group.getChildAt(i));
            }
        } else if (view instanceof TextView && typeface != null) {
            ((TextView) view).setTypeface(typeface);
        }
    }
}
