/*
 * Takes the payment details from the launching intent, builds a signed form body and posts it to
 * the gateway URL in a WebView, then reads the gateway's reply from each finished page and passes
 * it to the presenter. startActivity packs the extras and onCreate reads them back through setUp
 * before any request field is built. The request fields are sorted, joined without separators and
 * signed with HMAC-SHA1 under the merchant secret key. MyWebViewClient shows a progress dialog on
 * each navigation, hides it when a page finishes, and reads the value of the page element
 * 'owaympu'. The presenter's verdict comes back as moveToTransactionHistoryScreen or
 * moveToPreviousActivity, which set the result and finish.
 */
package com.calrevik.ui.owaypay.mpu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.example.developer.myndklibrary.AA;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.calrevik.R;
import com.calrevik.data.prefs.AppPreferencesHelper;
import com.calrevik.ui.base.BackBaseActivity;
import com.calrevik.utils.AppUtils;
import com.calrevik.utils.HMACSHA1;
import com.calrevik.utils.ViewUtils;

import java.io.IOException;
import java.io.StringReader;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

import org.apache.http.util.EncodingUtils;

public class MpuActivity extends BackBaseActivity implements MpuMvpView {

    private static final String TAG = MpuActivity.class.getName();

    @Inject
    MpuPresenter<MpuMvpView> mPresenter;

    @BindView(R.id.webview_model)
    WebView webView;

    private ProgressDialog mProgressDialog;

    private Handler mhandler;

    String transferInvoice;
    private String transferAmount;
    private boolean transferMode = false;
    private String getResponse;

    /**
     * Only userDefined2 has an initializer; userDefined1 stays null until onCreate builds it.
     */
    private String userDefined1, userDefined2 = "";
    /**
     * The fields covered by the signature. They are sorted before they are joined, so the
     * signature depends on their sorted order, not on the order they are added.
     */
    private ArrayList<String> mpuHashInput;
    /**
     * Starts empty and has one value appended per hashed field during onCreate.
     */
    private String hashInput = "";
    String MerchantID;
    String currencyCode;
    String scertkey;
    String hashkey;
    /**
     * Stays empty if signing throws, and then an empty body is posted.
     */
    private String mpuInput = "";
    private String description;
    String userId;
    String authCode;

    /*URL*/
    String mpuURL;

    /**
     * The amount has its commas removed and "00" appended before it is parsed, then it is
     * zero-padded to twelve digits. For example "1,500" becomes "150000", then 150000.0, then
     * "000000150000". A non-numeric amount makes parseDouble throw before the activity starts. The
     * caller gets RESULT_OK or RESULT_CANCELED back under requestCode.
     */
    public static void startActivity(Activity activity, String amount, String invoice,
                                     boolean productionMode, int requestCode, String userId,
                                     String authCode, String mpuUrl, String des) {
        double MPUamount = Double.parseDouble(AppUtils.removeCommaString(amount) + "00");
        String text = new DecimalFormat("000000000000").format(MPUamount);
        Intent intent = new Intent(activity, MpuActivity.class);
        intent.putExtra("TRANSFER_INVOICE", invoice);
        intent.putExtra("PRODUCTION_MODE", productionMode);
        intent.putExtra("TRANSFER_AMOUNT", text);
        intent.putExtra("USERID", userId);
        intent.putExtra("AUTHCODE", authCode);

        intent.putExtra("MPUURL", mpuUrl);
        intent.putExtra("DES", des);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mpu);
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);
        mProgressDialog = ViewUtils.getDialog(this);
        mProgressDialog.setCancelable(false);
        // setUp must run here, before the hash fields are built, because it fills userId,
        // authCode, the invoice, the amount, the mode, the URL and the description from the
        // intent.
        setUp();

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);

        // Registered under the name HtmlViewer; it only holds the context.
        MyJavaScriptInterface myJavaScriptInterface
                = new MyJavaScriptInterface(this);
        webView.addJavascriptInterface(
                myJavaScriptInterface, "HtmlViewer");

        mhandler = new Handler();

        try {

            // Relaxes the thread policy on the main thread so StrictMode does not flag network or
            // disk work done there.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setDisplayZoomControls(true);
            webView.getSettings().setSupportMultipleWindows(true);
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setSaveFormData(false);
            webView.clearCache(true);
            webView.clearHistory();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Chromium, allow mixed content in compatibility mode
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        currencyCode = "104";

        // transferMode comes from the PRODUCTION_MODE extra, which defaults to false. It selects
        // the live or the demo merchant ID and secret key.
        if (transferMode) {
            MerchantID = AppPreferencesHelper.MPU_LIVEMERCHANTID;
            scertkey = AppPreferencesHelper.MPU_LIVESECRETKEY;
        } else {
            MerchantID = AppPreferencesHelper.MPU_DEMOMERCHANTID;
            scertkey = AppPreferencesHelper.MPU_DEMOSECRETKEY;
        }
        // This yields "1,P,<userId>,MPU,<authCode>". A missing extra shows up as the text "null"
        // through string concatenation.
        userDefined1 = "1" + "," + "P" + "," + userId + ","
                + "MPU" + "," + authCode;
        userDefined2 = "wwwowayridecommm";
        mpuHashInput = new ArrayList<String>();
        mpuHashInput.add(MerchantID);
        mpuHashInput.add(transferInvoice);

        // A null DES extra would throw here, so callers must pass a string. An empty one is
        // replaced with the default top-up text.
        if (description.isEmpty()) {
            description = getString(R.string.top_up_description);
        }
        mpuHashInput.add(description);
        mpuHashInput.add(transferAmount);
        mpuHashInput.add(currencyCode);
        mpuHashInput.add(userDefined1);
        mpuHashInput.add(userDefined2);

        if (mpuHashInput != null) {
            // Uses natural String order, by UTF-16 code unit, so digits sort before uppercase
            // letters and uppercase before lowercase.
            Collections.sort(mpuHashInput);
            for (String hashFields : mpuHashInput) {
                hashInput += hashFields;

            }
        }
        try {
            // The hash is computed over the sorted concatenation, but the body lists the same
            // values in a fixed order and adds the hash as hashValue. If anything here throws,
            // mpuInput stays empty.
            hashkey = HMACSHA1.calculateRFC2104HMAC(hashInput, scertkey);

            mpuInput = "merchantID=" + MerchantID + "&invoiceNo=" + transferInvoice
                    + "&productDesc=" + description + "&amount=" + transferAmount + "&currencyCode="
                    + currencyCode + "&userDefined1=" + userDefined1 + "&userDefined2=" +
                    userDefined2 + "&hashValue=" + hashkey;
        } catch (Exception e) {
            e.printStackTrace();

        }

        // The task is never executed; onPreExecute is called directly, so the post starts right
        // here on the main thread and doInBackground does not run.
        WebViewAsyncTask asyncTask = new WebViewAsyncTask(webView, mpuURL);
        asyncTask.onPreExecute();
        webView.setWebViewClient(new MyWebViewClient());
    }

    /**
     * Keeps navigation inside the WebView and, when a page finishes, pulls the gateway result out
     * of it.
     */
    class MyWebViewClient extends WebViewClient {

        /**
         * Returning true after loading the URL itself keeps every link inside this WebView. The
         * dialog shown here is dismissed in onPageFinished.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            showProgressDialog();
            view.loadUrl(url);

            return true;
        }

        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
            hideProgressDialog();
            // The base implementation cancels the load. The dialog only tells the user which
            // certificate check failed, and any unlisted error code keeps the generic message.
            super.onReceivedSslError(view, handler, error);

            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(MpuActivity.this);
                String message = getString(R.string.ssl_certificate_error);
                switch (error.getPrimaryError()) {
                    case SslError.SSL_NOTYETVALID:
                        message = getString(R.string.certificate_not_valid);
                        break;
                    case SslError.SSL_EXPIRED:
                        message = getString(R.string.certificate_expired);
                        break;
                    case SslError.SSL_IDMISMATCH:
                        message = getString(R.string.certificate_host_mismatch);
                        break;
                    case SslError.SSL_UNTRUSTED:
                        message = getString(R.string.certificate_not_trusted);
                        break;
                }
                builder.setTitle(R.string.certificate_error);
                builder.setMessage(message);
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            } catch (Exception ex) {

            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            hideProgressDialog();

            try {
                // Only when AppUtils.isKitkatHigher() holds is the page read. Otherwise no reply
                // reaches the presenter.
                if (AppUtils.isKitkatHigher()) {
                    view.evaluateJavascript("(function() { return ('<html>'+document.getElementById('owaympu').value+'</html>'); })();",
                            new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String html) {
                                    // evaluateJavascript hands back its result as a JSON literal.
                                    // The lenient reader unescapes a string result and skips a
                                    // JSON null.
                                    JsonReader reader = new JsonReader(new StringReader(html));
                                    reader.setLenient(true);
                                    try {
                                        if (reader.peek() != JsonToken.NULL) {
                                            if (reader.peek() == JsonToken.STRING) {
                                                String msg = reader.nextString();
                                                if (msg != null) {

                                                    // Removes the wrapper tags that the script added
                                                    // around the element's value.
                                                    msg = msg.replaceAll("<html>", "").replaceAll("</html>", "");
                                                    AA aa = new AA();
                                                    try {
                                                        // getResponse is a field, so if dd throws, it keeps
                                                        // the value from an earlier page, or null on the
                                                        // first page.
                                                        getResponse = aa.dd(msg);

                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                    JsonObject mpuGatewayResponse = null;
                                                    if (getResponse != null) {
                                                        // getAsJsonObject requires the decoded text to be a
                                                        // JSON object.
                                                        mpuGatewayResponse = new JsonParser().parse(getResponse).getAsJsonObject();

                                                        Gson gson = new Gson();
                                                        String josnpackageid = gson.toJson(mpuGatewayResponse);
                                                        Log.d(TAG, josnpackageid.toString());
                                                    }
                                                    // Runs on every finished page whose script returns a
                                                    // string, even when the JsonObject is null.
                                                    mPresenter.callPaymentMPUResponseApi(mpuGatewayResponse);
                                                }

                                            }
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    } finally {
                                        try {
                                            reader.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {

        }
    }

    class MyJavaScriptInterface {

        private Context ctx;

        private MyJavaScriptInterface(Context ctx) {
            this.ctx = ctx;
        }
    }

    /**
     * Its url field is stored but not read. onPreExecute posts to the activity's mpuURL, which is
     * the same value onCreate passes in.
     */
    class WebViewAsyncTask extends AsyncTask<Void, Void, String> {

        private WebView webView;
        private String url;

        private WebViewAsyncTask(WebView webView, String url) {
            this.webView = webView;
            this.url = url;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // postUrl sends the bytes as a form POST. mpuInput must already be built, which
                // onCreate does before it creates this task.
                webView.postUrl(mpuURL,
                        EncodingUtils.getBytes(mpuInput, "BASE64"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(Void... params) {

            return null;
        }


    }

    @Override
    protected void setUp() {
        // Missing string extras become null and PRODUCTION_MODE defaults to false.
        setScreenTitle(getString(R.string.topup_title));
        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getStringExtra("USERID");
            authCode = intent.getStringExtra("AUTHCODE");
            transferInvoice = intent.getStringExtra("TRANSFER_INVOICE");
            transferAmount = intent.getStringExtra("TRANSFER_AMOUNT");
            transferMode = intent.getBooleanExtra("PRODUCTION_MODE", false);
            mpuURL = intent.getStringExtra("MPUURL");
            description = intent.getStringExtra("DES");
        }
    }

    @OnClick({
            R.id.fab_back
    })
    void onClickFABback() {
        onBackPressed();
    }

    /**
     * Repeated navigations only re-show the same dialog instance.
     */
    public void showProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }
    }

    public void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * The empty intent carries no data; the caller only checks RESULT_OK.
     */
    @Override
    public void moveToTransactionHistoryScreen() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void moveToPreviousActivity() {
        // The presenter uses this both for a non-success status and for a connection failure.
        setResult(RESULT_CANCELED);
        finish();
    }
}
