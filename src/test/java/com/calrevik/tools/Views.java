/*
 * Collects the TextViews actually shown under a root, depth-first in child order, either as a list
 * of their texts or as the first one with a given text. Unlike Ui.find, it skips anything that is
 * not shown.
 */
package com.calrevik.tools;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** The texts a screen shows (its shown TextViews, snackbars included), and the view showing a given text. */
public final class Views {
    private Views() {}

    public static List<String> texts(Activity activity) {
        return textsOf(activity.getWindow().getDecorView());
    }

    public static List<String> textsOf(View root) {
        List<String> out = new ArrayList<>();
        for (TextView v : shown(root, new ArrayList<>())) out.add(v.getText().toString());
        return out;
    }

    public static TextView withText(View root, String text) {
        // contentEquals compares characters, so styled text matches plain text with the same
        // content.
        for (TextView v : shown(root, new ArrayList<>())) if (text.contentEquals(v.getText())) return v;
        return null;
    }

    private static List<TextView> shown(View v, List<TextView> out) {
        // isShown is false when the view or any ancestor is not visible, so the whole hidden
        // subtree is pruned here.
        if (!v.isShown()) return out;
        if (v instanceof TextView) out.add((TextView) v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) shown(((ViewGroup) v).getChildAt(i), out);
        return out;
    }
}
