/*
 * Static helpers shared across the app's screens. They build loading dialogs and snackbars in the
 * app typeface, style Google and Huawei maps for day or night, turn vector drawables into marker
 * bitmaps, check and request runtime permissions, launch dialer, gallery and camera intents,
 * switch the resource locale, and normalise strings such as prices and cab group names. The class
 * holds no fields of its own; several methods read the shared typeface from OwayApplication or
 * session values from AppPreferencesHelper. Every method that requests a permission or starts an
 * activity for a result needs an Activity, and it passes a fixed request code, so results arrive
 * in that Activity's callbacks.
 */
package com.calrevik.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.material.snackbar.Snackbar;
import com.huawei.hms.maps.HuaweiMap;
import com.calrevik.OwayApplication;
import com.calrevik.R;
import com.calrevik.data.prefs.AppPreferencesHelper;
import com.calrevik.login.LoginActivity;
import com.calrevik.ui.widgets.FontAlertDialogTitleText;
import com.calrevik.ui.widgets.dialog.callcenter.CallCenterDialogFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {

    public static boolean isOreo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Returns a spinner that is already showing, using the progress_dialog layout; back presses
     * and outside touches are ignored, so the caller owns the returned dialog and must dismiss it.
     */
    public static ProgressDialog showLoadingDialog(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        // show() comes before setContentView because the dialog builds its default content when
        // first shown, which would otherwise replace the custom layout.
        progressDialog.show();
        if (progressDialog.getWindow() != null) {
            // A transparent window background leaves only the custom layout visible, without the
            // default dialog frame.
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        progressDialog.setContentView(R.layout.progress_dialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }

    /**
     * Chooses a day or night style for a Huawei map from the given location and applies it; a null
     * activity or map makes this a no-op.
     */
    public static void applyHuaweiMapNightModeStyle(Activity activity, HuaweiMap mHuaweiMap, Location location) {
        if (activity == null || mHuaweiMap == null) {
            return;
        }
        // Without a location both coordinates stay empty strings and are handed to
        // MapDayOrNightMode as they are.
        String latStr = "";
        String lngStr = "";
        if (location != null) {
            latStr = String.valueOf(location.getLatitude());
            lngStr = String.valueOf(location.getLongitude());
        }
        Log.i(activity.getLocalClassName(), "applyGoogleMapNightModeStyle: location: " + location);
        // The extra "HMS" argument selects the four-argument constructor, whose style is read
        // through gethMapStyleDayOrNight.
        MapDayOrNightMode mapDayOrNightMode = new MapDayOrNightMode(activity, latStr, lngStr, "HMS");

        mHuaweiMap.setMapStyle(mapDayOrNightMode.gethMapStyleDayOrNight());
    }

    /**
     * Google Maps counterpart of the Huawei method above, with the same null guard and coordinate
     * handling, but it uses the three-argument MapDayOrNightMode and its Google style getter.
     */
    public static void applyGoogleMapNightModeStyle(Activity activity, GoogleMap mGoogleMap, Location location) {
        if (activity == null || mGoogleMap == null) {
            return;
        }
        String latStr = "";
        String lngStr = "";
        if (location != null) {
            latStr = String.valueOf(location.getLatitude());
            lngStr = String.valueOf(location.getLongitude());
        }
        Log.i(activity.getLocalClassName(), "applyGoogleMapNightModeStyle: location: " + location);
        MapDayOrNightMode mapDayOrNightMode = new MapDayOrNightMode(activity, latStr, lngStr);

        mGoogleMap.setMapStyle(mapDayOrNightMode.getMapStyleDayOrNight());
    }

    public enum PhoneType {
        GMS, HMS, UNDEFINED
    }

    /**
     * Reads versionName from the installed package info and returns an empty string if the package
     * lookup fails.
     */
    public static String getVersionName(Context context){
        String appVersion;
        try {
            appVersion = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            appVersion = "";
            e.printStackTrace();
        }
        return appVersion;
    }

    /**
     * Rasterises a vector drawable at its intrinsic size into an ARGB_8888 bitmap and wraps it as
     * a Google Maps marker icon; a null context returns null. For example, a 24 by 24 dp drawable
     * at density 3 gives a 72 by 72 px bitmap.
     */
    public static BitmapDescriptor bitmapDescriptorFromVector(Context context, @DrawableRes int vectorDrawableResourceId) {
        if (context == null) {
            return null;
        }
        Drawable vectorDrawable = ContextCompat.getDrawable(context, vectorDrawableResourceId);
        // Bounds must be set before draw; otherwise the drawable paints into an empty rectangle
        // and the bitmap stays transparent.
        vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Same rasterisation as bitmapDescriptorFromVector, but it returns the Huawei map SDK's
     * descriptor type.
     */
    public static com.huawei.hms.maps.model.BitmapDescriptor bitmapDescriptorFromVectorForHuawei(Context context, @DrawableRes int vectorDrawableResourceId) {
        if (context == null) {
            return null;
        }
        Drawable vectorDrawable = ContextCompat.getDrawable(context, vectorDrawableResourceId);
        vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.draw(canvas);
        return com.huawei.hms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * replace() removes any fragment already in frameId before adding the new one, and the
     * transaction is not added to the back stack.
     */
    public static void addFragmentToActivity(@NonNull FragmentManager supportFragmentManager,
                                             @NonNull Fragment fragment,
                                             int frameId) {
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(frameId, fragment);
        // Exceptions from commit, such as a commit after the activity has saved its state, are
        // caught and dropped, and the fragment is then not shown.
        try {
            transaction.commit();
        } catch (Exception e){}
    }

    /**
     * Accepts only strings made entirely of 8 to 11 digits, because matches() must cover the whole
     * string: "09123456" passes, but "+12345678" and "0912 3456" fail. A null argument throws.
     */
    public static boolean validatePhoneNumber(String phoneNumber) {
        String phoneNumberPattern = "\\d{8,11}";
        if (phoneNumber.matches(phoneNumberPattern)) {
            return true;
        }
        return false;
    }

    /**
     * Shows the call center dialog. Each of its two listener callbacks opens the dialer with a
     * fixed number and then dismisses the dialog. The listener captures context, so that context
     * must still be valid when a button is pressed.
     */
    public static void showCallCenterDialog(FragmentManager supportFragmentManager, Context context) {
        CallCenterDialogFragment callCenterDialogFragment = new CallCenterDialogFragment();
        callCenterDialogFragment.setListener(new CallCenterDialogFragment.Listener() {
            @Override
            public void onCallYangon() {
                goToPhone(context, "012318900");
                callCenterDialogFragment.dismiss();
            }

            @Override
            public void onCallMandalay() {
                goToPhone(context, "024021219");
                callCenterDialogFragment.dismiss();
            }
        });
        callCenterDialogFragment.show(supportFragmentManager, callCenterDialogFragment.getTag());
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call,
     * so no call permission is needed.
     */
    public static void goToPhone(Context context, String number) {
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        dialIntent.setData(Uri.parse("tel:" +number));
        context.startActivity(dialIntent);
    }

    /**
     * Matches the whole string against Android's built-in email pattern; a null argument throws.
     */
    public static boolean validateEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Scales by densityDpi / 160, the baseline density. At 480 dpi, 16 dp becomes 16 * 3 = 48 px.
     * The result is not rounded.
     */
    public static float convertDpToPixel(float dp, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

    private boolean isValidCoordinates(String s) {
        return !TextUtils.isEmpty(s) && !s.equals("0") && !s.equals("0.0");
    }

    /**
     * Only HTTP 401 is handled specially: it shows a toast and sends the user to the login screen.
     * Every other code shows a generic retry toast.
     */
    public static void checkErrorStatus(Context context, int code) {
        switch (code) {
            case 401:
                Toast.makeText(context, "Unauthorized", Toast.LENGTH_SHORT).show();
                callLogoutApi(context);
                break;
            default:
                Toast.makeText(context, "Please reload again.", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Delegates entirely to LoginActivity.startActivity with the given context.
     */
    public static void callLogoutApi(Context context) {
        LoginActivity.startActivity(context);
    }

    // Check read external storage permission
    public static boolean checkPermission(final Context context) {
        // The context is cast to Activity, so it must be one. Below API 23 permissions are granted
        // at install time, so true is returned without checking.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // If the user denied before, a rationale dialog appears and the request is made
                // only when they tap yes; otherwise the request is made at once. Both paths return
                // false immediately, so the caller must wait for request code 123 in the
                // activity's permission result callback.
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
                    alertBuilder.setCancelable(true);
                    alertBuilder.setTitle("Permission necessary");
                    alertBuilder.setMessage("External storage permission is necessary");
                    alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions((Activity) context, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 123);
                        }
                    });

                    AlertDialog alert = alertBuilder.create();
                    alert.show();

                } else {
                    ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 123);
                }
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }


    /**
     * Requests the camera permission when it is missing and returns false; the answer arrives
     * later with request code 102. The context must be an Activity because of the cast.
     */
    public static boolean checkCameraPermission(final Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CAMERA}, 102);
            return false;
        } else {
            return true;
        }
    }

    // For Picker choose. (Take photo/Select Photo)
    public static void galleryIntent(Activity context) {
        // Opens a chooser for any image content; the picked item is delivered to the activity's
        // onActivityResult with request code 103.
        Intent galleryIntent = new Intent();
        galleryIntent.setType("image/*");
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
        context.startActivityForResult(Intent.createChooser(galleryIntent, "Select File"), 103);
    }


    public static void cameraIntent(Activity context) {
        final Intent intentPicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When the camera permission is granted, or below API 23, the capture activity starts with
        // request code 102. Otherwise camera and write-storage permissions are requested with code
        // 0 and nothing is launched, so the caller must call again after the grant.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                //Permission Not-Granted
                ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            } else {
                context.startActivityForResult(intentPicture, 102);
            }
        } else {
            context.startActivityForResult(intentPicture, 102);
        }
    }

    public static String getDeviceId(){
        String deviceId = UUID.randomUUID().toString(); // Random UUID. You will get different UUID every time
        return deviceId;
    }

    public static String getBrandName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * Sets the process default locale and returns a context whose resources use language,
     * defaulting to "en" when it is empty; a null language throws. From API 24 a new configuration
     * context is returned, so callers must use the returned context rather than the one they
     * passed in.
     */
    public static Context updateBaseContextLocale(Context context, String language) {
        if (language.isEmpty()) {
            language = "en";
        }
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateResourceLocale(context, locale);
        }
        return updateResourcesLocaleLegacy(context, locale);
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context updateResourceLocale(Context context, Locale locale) {
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    @SuppressWarnings("deprecation")
    private static Context updateResourcesLocaleLegacy(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }

    /**
     * Builds, styles and shows a snackbar, then returns it so the caller can dismiss it early;
     * duration goes straight to Snackbar.make.
     */
    public static Snackbar showSnackToast(View view,final String message,
                                   final View.OnClickListener onClickListener,
                                   final String action, final int duration) {
        final Snackbar mySnackbar = Snackbar.make(view,
                message, duration);
        // The action button is added only when both a listener and a label are given; a click
        // dismisses the snackbar before forwarding the click.
        if (onClickListener != null && action != null) {
            mySnackbar.setAction(action, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mySnackbar.dismiss();
                    onClickListener.onClick(view);
                }
            });
            mySnackbar.setActionTextColor(ContextCompat.getColor(view.
                    getContext(), R.color.btm_mnu_highlight));
        }

        // apply the app typeface to the action and message text
        View sbView = mySnackbar.getView();
        // snackbar_action and snackbar_text are the Material library's own view ids inside the
        // snackbar layout.
        TextView textActionView = sbView.
                findViewById(R.id.snackbar_action);
        textActionView.setTypeface(OwayApplication.
                getInstance().getTypeface());

        TextView textView = sbView.
                findViewById(R.id.snackbar_text);
        textView.setTypeface(OwayApplication.
                getInstance().getTypeface());

        // Longer messages wrap to at most three lines instead of the default limit.
        textView.setMaxLines(3);
        textView.setTextColor(ContextCompat.
                getColor(view.getContext(), R.color.white));
        mySnackbar.show();
        return mySnackbar;
    }

    /**
     * Formats a numeric string with comma grouping and no decimals: "1234567" becomes "1,234,567",
     * and "1234.6" rounds to "1,235". A non-numeric string throws NumberFormatException.
     * removeCommaString undoes the grouping.
     */
    public static String getPattern(String price) {
        // Forcing Locale.US keeps the separator a comma whatever the device locale, which
        // removeCommaString relies on.
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        decimalFormat.applyPattern("##,###,###");
        String priceStringFormat = decimalFormat.format(Double.parseDouble(price));
        return priceStringFormat;
    }

    public static String removeCommaString(String price){
        price = price.replaceAll(",", "");
        return price;
    }

    /**
     * Reads the whole file into memory in 8 KB chunks and returns its Base64 text, with line
     * breaks inserted by Base64.DEFAULT. A null or missing file gives an empty string. If a read
     * fails part way, only the bytes read so far are encoded.
     */
    public static String getBase64(File b) {
        if (b == null){
            return "";
        }
        String base64 = "";
        try {
            InputStream inputStream = new FileInputStream(b); // You can get an inputStream using any IO API
            byte[] bytes;
            byte[] buffer = new byte[8192];
            int bytesRead;
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            try {
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    output.write(buffer, 0, bytesRead);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            bytes = output.toByteArray();
             base64 = Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return base64;
    }

    /**
     * Dials whatever string the preference helper returns for the "callcenter" session key.
     */
    public static void getCallCenterPhone(Context context){
        AppPreferencesHelper appPreferencesHelper = new AppPreferencesHelper(context);
        String callcenterphoneNumber = appPreferencesHelper.getSessionValue("callcenter");
        goToPhone(context, callcenterphoneNumber);
    }

    /**
     * Wraps the whole text in a span that applies the shared app typeface, for use in dialog text;
     * null gives an empty SpannableString.
     */
    public static SpannableString setDialogMessageFontFace(String title) {
        if (title == null) {
            return new SpannableString("");
        }
        SpannableString s = new SpannableString(title);
        s.setSpan(new FontAlertDialogTitleText(OwayApplication.
                getInstance().getTypeface()),
                0, s.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    public static boolean isLollipopHigher(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Maps a cab group name to its icon after normalising it through getChangedType, so "Mini
     * Oway", "mini-oway" and "MINI_OWAY" all yield the mini icon. Unknown names fall back to the
     * normal taxi icon, and null throws.
     */
    public static int getCabIcon(String currentCabGroupName){
        int resId;
        switch (getChangedType(currentCabGroupName)) {
            case "MINIOWAY":
                resId = R.drawable.ic_mini_oway;
                break;
            case "PRIME":
                resId = R.drawable.ic_prime_taxi;
                break;
            case "CORPORATE":
                resId = R.drawable.ic_corporate_taxi;
                break;
            case "OFFICEFERRY":
            case "office_ferry":
                resId = R.drawable.ic_oway_office_bus;
                break;
            default:
                resId = R.drawable.ic_normal_taxi;
                break;
        }
        return resId;
    }

    /**
     * Returns {width, height} in pixels. It tries three display APIs in turn and moves to the next
     * only while either value is still zero, so the last API's values are returned even if they
     * are zero.
     */
    public static int[] getScreenSize(Context context){
        int[] size = new int[]{0, 0};
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        size[0] = point.x;
        size[1] = point.y;

        if (!isScreenSizeRetrieved(size)) {
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            size[0] = metrics.widthPixels;
            size[1] = metrics.heightPixels;
        }

        if (!isScreenSizeRetrieved(size)) {
            size[0] = display.getWidth();
            size[1] = display.getHeight();
        }
        return size;
    }

    private static boolean isScreenSizeRetrieved(int[] screeniszise)
    {
        return screeniszise[0] != 0 && screeniszise[1] != 0;
    }

    public static boolean isKitkatHigher(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * Strips spaces, hyphens and underscores, then upper-cases in the default locale:
     * "Office-Ferry" becomes "OFFICEFERRY".
     */
    public static String getChangedType(String serviceName) {
        serviceName = serviceName.replace(" ", "");
        serviceName = serviceName.replace("-", "");
        serviceName = serviceName.replace("_", "");
        return serviceName.toUpperCase();
    }

    /**
     * Parses the body as JSON and returns its "error" value as text, with non-string values
     * converted by toString. An unreadable or non-JSON body, or a missing key, keeps the generic
     * message. Reading consumes the body, so a given body can go through here only once.
     */
    public static String getErrorMessage(ResponseBody errorBody) {
        String errorMessage = "Something was wrong!";
        try {
            JSONObject json = new JSONObject(errorBody.string());
            errorMessage = json.get("error").toString(); // error message
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
        return errorMessage;
    }

    /**
     * True only when both coarse and fine location are granted; either one alone returns false.
     */
    public static boolean checkLocationPermissions(Context context) {
        int permissionState1 = ActivityCompat.checkSelfPermission(
                context,
                android.Manifest.permission.ACCESS_COARSE_LOCATION
        );
        int permissionState2 = ActivityCompat.checkSelfPermission(
                context,
                android.Manifest.permission.ACCESS_FINE_LOCATION
        );
        return permissionState1 == PackageManager.PERMISSION_GRANTED && permissionState2 == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for fine and coarse location together with request code 34; the context must be an
     * AppCompatActivity because of the cast.
     */
    public static void requestLocationPermissions(Context context) {
        // request permissions
        ActivityCompat.requestPermissions(
                (AppCompatActivity)context,
                new String[]{
                        android.Manifest.permission.ACCESS_FINE_LOCATION,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION
                },
                34
        );
    }

    /**
     * Treats location as on when either the GPS or the network provider is enabled.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
