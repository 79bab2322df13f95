/*
 * Thin wrapper over Glide. with() makes a new loader on each call, and load() starts an
 * asynchronous request into the view.
 */
package com.garrovo.my2c2psdk.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads a picture from the web into a view in the background. */
public class ImageLoader {
    private final Context context;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public void load(String url, ImageView view) {
        // Null, empty or blank urls are skipped, and the view keeps its current image.
        if (ValidationUtils.isNotEmpty(url)) {
            Glide.with(context).load(url).into(view);
        }
    }
}
