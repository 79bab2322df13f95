/*
 * Drives an in-app update: it downloads a new build through UpdateApp, then launches the system
 * package installer for it. The download folder arrives through the success callback and is kept
 * in path, so installAPK works only after a successful download. On Android O and later, if the
 * app may not install packages, the caller is told through VersionUpdateCallback and must run
 * installAPK itself.
 */
package com.calrevik.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

public class VersionUpdateUtils {
    private String path;
    private Activity activity;
    private String url = "";
    private VersionUpdateCallback listener;

    public VersionUpdateUtils(Activity activity, VersionUpdateCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void downloadAPK(String url) {
        this.url = url;
        Log.d("Direct Download link", ">>>" + this.url);
        UpdateApp atualizaApp = new UpdateApp();
        atualizaApp.setContext(activity, new UpdateApp.UpdateCallback() {
            @Override
            public void success(String path) {
                VersionUpdateUtils.this.path = path;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // installAPK is not called on this branch; the caller must invoke it once
                    // install permission is granted.
                    if (!activity.getPackageManager().canRequestPackageInstalls()) {
                        listener.onRequestionInstallationPackage();
                    } else {
                        installAPK();
                    }
                } else {
                    installAPK();
                }
            }
            @Override
            public void fail() {
                // A failed download only shows a toast; the listener is not told.
                Toast.makeText(activity.getApplicationContext(), "Right now, No direct download .apk link", Toast.LENGTH_LONG).show();
            }
        });
        atualizaApp.execute(this.url);
    }

    public void installAPK() {
        File toInstall = new File(path + "Oway_Ride.apk");
        Intent intent;
        // From Android N, file URIs may not be passed to other apps, so a FileProvider content URI
        // is used instead, with the package name plus ".provider" as its authority.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", toInstall);
            intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
            intent.setData(apkUri);
            // setFlags replaces any earlier flags, which is why the URI grants are added
            // afterwards.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(toInstall), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        activity.startActivity(intent);
    }


    public interface VersionUpdateCallback {
        public void onRequestionInstallationPackage();
    }
}
