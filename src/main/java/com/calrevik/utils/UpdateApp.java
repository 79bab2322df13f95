/*
 * Downloads a file from the URL given as the first argument to execute on a background thread,
 * saves it under a fixed name in a Download folder, and then reports the outcome on the UI thread.
 * setContext must be called before execute, because onPostExecute always calls the listener and
 * doInBackground may need the activity for its files directory.
 */
package com.calrevik.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class UpdateApp extends AsyncTask<String, Integer, Boolean> {
    private Activity context;
    private ProgressDialog bar;
    /**
     * Set by doInBackground to the directory with a trailing slash, not the file; success receives
     * this directory.
     */
    private String PATH;
    private UpdateCallback listener;

    public void setContext( Activity context,UpdateCallback listener) {
        this.context = context;
        this.listener=listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Boolean result) {

        super.onPostExecute(result);
        // True only when the whole stream was copied without any exception.
        if(result){
            listener.success(PATH);
        }else{
            listener.fail();
        }
    }


    @Override
    protected Boolean doInBackground(String... arg) {
        try {
            // Only the first argument is used; calling with none throws, which the catch turns
            // into false.
            URL url = new URL(arg[0]);
            URLConnection connection = url.openConnection();
            connection.connect();
             // From N the installer reads the package through the FileProvider, so it stays in the
             // app's own storage; older installers only take a file on shared storage.
             PATH = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? context.getFilesDir() : Environment.getExternalStorageDirectory()).getAbsolutePath()+"/Download/";

            File file = new File(PATH);
            file.mkdirs();
            File outputFile = new File(file, "Oway_Ride.apk");
            if (outputFile.exists()) {
                outputFile.delete();
            }
            FileOutputStream fos = new FileOutputStream(outputFile);
            InputStream is = new BufferedInputStream(url.openStream());
            byte[] buffer = new byte[1024];
            int len1;
            // read returns -1 at end of stream; writing just len1 bytes keeps the last short chunk
            // exact, e.g. 2500 bytes arrive as 1024, 1024 and 452.
            while ((len1 = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len1);
            }
            fos.close();
            is.close();

            return true;
        } catch (Exception e) {
            Log.e("UpdateAPP", "Update error! " + e.getMessage());
            return false;
        }

    }


    /**
     * Both methods are called from onPostExecute, so they run on the UI thread.
     */
    public interface UpdateCallback {
        public void success(String path);

        public void fail();
    }
}
