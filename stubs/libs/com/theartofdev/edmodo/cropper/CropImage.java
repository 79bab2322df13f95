// Stand-in for Android-Image-Cropper: starts CropImageActivity for a result and reads that result back.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public final class CropImage {
    /**
     * The library's values for these two codes are 203 and 204.
     */
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 7001;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 7002;
    static final String EXTRA_OUTPUT = "crop_output_uri", EXTRA_QUALITY = "crop_quality";

    public static ActivityBuilder activity() { return new ActivityBuilder(); }

    public static Uri getCaptureImageOutputUri(Context context) {
        return Uri.fromFile(new File(context.getCacheDir(), "crop_output.jpg"));
    }

    public static ActivityResult getActivityResult(Intent data) {
        // Reads the uri from the intent's data here; the library takes its result from an extra of
        // the intent.
        return data == null ? null : new ActivityResult(data.getData());
    }

    public static final class ActivityBuilder {
        private final Intent intent = new Intent();

        public ActivityBuilder setCropShape(CropImageView.CropShape shape) { intent.putExtra("crop_shape", shape.name()); return this; }
        public ActivityBuilder setAspectRatio(int x, int y) { intent.putExtra("crop_aspect", new int[]{x, y}); return this; }
        public ActivityBuilder setOutputCompressQuality(int quality) { intent.putExtra(EXTRA_QUALITY, quality); return this; }
        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) { intent.putExtra("crop_guidelines", guidelines.name()); return this; }
        public ActivityBuilder setOutputUri(Uri uri) { intent.putExtra(EXTRA_OUTPUT, uri); return this; }

        public void start(Activity activity) {
            activity.startActivityForResult(intent.setClass(activity, CropImageActivity.class), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {
        private final Uri uri;

        ActivityResult(Uri uri) { this.uri = uri; }

        public Uri getUri() { return uri; }
    }
}
