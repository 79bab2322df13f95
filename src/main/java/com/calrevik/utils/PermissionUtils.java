/*
 * Requests a single runtime permission and, once the result comes back, looks up whether that
 * permission was granted.
 */
package com.calrevik.utils;

import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

public class PermissionUtils {

    /**
     * Asks for one permission; the answer comes to the activity's onRequestPermissionsResult.
     */
    public static void requestPermission(AppCompatActivity activity, int requestId,
                                         String permission, boolean finishActivity) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestId);
    }

    public static boolean isPermissionGranted(String[] grantPermissions, int[] grantResults,
                                              String permission) {
        // Scans the two parallel arrays for the first matching name and returns its result; no
        // match, including the empty arrays of an interrupted request, gives false. Both arrays
        // must be the same length.
        for (int i = 0; i < grantPermissions.length; i++) {
            if (permission.equals(grantPermissions[i])) {
                return grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
        }
        return false;
    }
}
