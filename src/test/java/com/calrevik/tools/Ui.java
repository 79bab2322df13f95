/*
 * Drives and inspects views in Robolectric tests. click taps a view and then drains the main
 * looper. find walks a view tree for a TextView with exactly the given text. started polls through
 * Wait until the activity has started a given screen.
 */
package com.calrevik.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** A rider's taps and what the rider sees on a screen. */
public final class Ui {
    private Ui() {}

    /** A tap; the main looper then runs, as it does between a rider's taps (ButterKnife's clicks debounce). */
    public static void click(View view) {
        view.performClick();
        // Running the queued main-thread work after each tap lets posted work, such as the click
        // debounce reset, happen before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** True when a view under root shows exactly this text. */
    public static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    /** The view under root that shows exactly this text, or null. */
    public static View find(View root, String text) {
        // Hidden views match too. The walk is depth-first and the first match in child order wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Waits until the activity starts the screen of the given class, and returns its intent. */
    public static Intent started(Activity from, Class<? extends Activity> screen) {
        Intent[] found = new Intent[1];
        Wait.until(() -> {
            Intent next = shadowOf(from).getNextStartedActivity();
            // While polling, started intents for other screens are taken off the queue and
            // dropped.
            if (next != null && next.getComponent().getClassName().equals(screen.getName())) found[0] = next;
            return found[0] != null;
        });
        return found[0];
    }
}
