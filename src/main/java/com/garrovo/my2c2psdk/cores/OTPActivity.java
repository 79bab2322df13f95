/*
 * Hosts the payment WebView, which loads the MY2C2P_OPEN_URL extra; on each finished page it
 * checks the URL against fixed patterns and against the configured term URL. When the term page is
 * detected, it sets resultPageLoaded and injects script that reads the paymentResponse element and
 * calls back through the HTMLOUT bridge. The bridge decrypts, parses and hash-checks that value,
 * then finishes with a My2c2pResponse extra named "Response". The page flags set in onPageFinished
 * decide what cancelPayment returns. loading, pageLoading and resultPageLoaded are shared by the
 * WebView client, the bridge and the error paths.
 */
package com.garrovo.my2c2psdk.cores;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.garrovo.my2c2psdk.R;
import com.garrovo.my2c2psdk.connections.CmsCrypto;
import com.garrovo.my2c2psdk.utils.CryptoException;
import com.garrovo.my2c2psdk.utils.FontUtils;
import com.garrovo.my2c2psdk.utils.ValidationUtils;
import com.google.gson.GsonBuilder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.spongycastle.util.encoders.Base64;

public class OTPActivity extends com.garrovo.my2c2psdk.cores.BaseActivity2 {

    /**
     * True while the progress bar is shown; page start and finish check it so the bar is toggled
     * once per load, and the bridge and error handler clear it.
     */
    private boolean loading;
    private LinearLayout rootLayout;
    private WebView webView;
    private ProgressBar progressBar;
    private Button cancelButton;
    private String openUrl;
    private My2c2pSDK sdkConfig;
    private String termUrl;
    private String termUrlRegex;
    /**
     * These five flags are recomputed from the URL on every finished page and read by
     * cancelPayment and by the button label logic.
     */
    boolean isProcessPage = false;
    boolean isSlipPage = false;
    boolean isPaySlipPage = false;
    boolean isResultPage = false;
    boolean isWebPaymentResultPage = false;
    /**
     * Set only when the finished page matches the term URL and cleared at each page start; the
     * bridge ignores callbacks while it is false.
     */
    private boolean resultPageLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my2c2p_otp);
        FontUtils.init(this);
        FontUtils.overrideFonts(this, findViewById(android.R.id.content));

        termUrl = "";
        String apiRespUrl = "";

        rootLayout = findViewById(R.id.ll_root);
        progressBar = findViewById(R.id.pb_loading);
        cancelButton = findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new CancelClickListener(this));

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            sdkConfig = extras.getParcelable("My2c2pSDK");

            // A missing My2c2pSDK parcel ends the activity at once with a "501" failure result.
            if (sdkConfig == null) {
                finishWithError(getResources().getString(R.string.my2c2pSDK_invalid_sdk));
                return;
            }

            apiRespUrl = sdkConfig.productionMode ?
                    My2c2pConfig.getInstance(this).apiACSUrlProd :
                    My2c2pConfig.getInstance(this).apiACSUrl;

            // productionMode picks the production or test variant of each URL from My2c2pConfig;
            // termUrl and termUrlRegex drive result-page detection in onPageFinished.
            termUrl = sdkConfig.productionMode ?
                    My2c2pConfig.getInstance(this).apiTermUrlProd :
                    My2c2pConfig.getInstance(this).apiTermUrl;

            termUrlRegex = sdkConfig.productionMode ?
                    My2c2pConfig.getInstance(this).apiTermUrlProdRegex :
                    My2c2pConfig.getInstance(this).apiTermUrlRegex;

            openUrl = extras.getString("MY2C2P_OPEN_URL");
        }

        // Also reached when the intent has no extras at all, since openUrl is then still null.
        if (openUrl == null || openUrl.isEmpty()) {
            finishWithError(getResources().getString(R.string.my2c2pSDK_invalid_open_url));
            return;
        }

        progressBar.setVisibility(View.VISIBLE);
        loading = true;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.BELOW, 101);

        webView = new WebView(this);
        webView.setLayoutParams(params);
        // JavaScript must stay enabled: term page detection injects a javascript: URL and the
        // result comes back through the HTMLOUT bridge.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.setWebViewClient(new PaymentWebViewClient());

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Pages are fetched from the network rather than the WebView cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        PaymentJsBridge jsBridge = new PaymentJsBridge();
        // The name HTMLOUT must match window.HTMLOUT in the scripts that onPageFinished injects.
        webView.addJavascriptInterface(jsBridge, "HTMLOUT");

        webView.loadUrl(openUrl);

        // The WebView is built in code and added to ll_root after its first load has been started.
        rootLayout.addView(webView);
    }

    /**
     * Empty body, so the back key does nothing; leaving needs the cancel button or one of the
     * finishing paths below.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Builds the result for a user cancel. On the ONE_TWO_THREE channel the response is filled in
     * when the last page was a process or slip page, or when channelCode is WEBPAY. WEBPAY gives
     * "003" (cancelled) with RESULT_CANCELED and channel "003"; others give "001" (pending) with
     * RESULT_OK and channel "002". Example: 123 channel, slip page, channelCode "BANK" gives
     * status "001" and RESULT_OK. Every other case gives status "C", code "301" and
     * RESULT_CANCELED.
     */
    final void cancelPayment() {
        Intent intent = new Intent();

        My2c2pResponse response = new My2c2pResponse();

        int result = RESULT_CANCELED;
        if (sdkConfig.paymentChannel.equals(My2c2pSDK.PaymentChannel.ONE_TWO_THREE) &&
                (isProcessPage || isSlipPage || isPaySlipPage || sdkConfig.channelCode.equalsIgnoreCase("WEBPAY"))) {

            if (sdkConfig.channelCode.equalsIgnoreCase("WEBPAY")) {
                response.setStatus("003");
                response.setRespCode("003");
                response.setFailReason("The transaction is canceled");
            } else {
                response.setStatus("001");
                response.setRespCode("001");
                response.setFailReason("success (pending)");
            }
            response.setVersion(sdkConfig.version);
            response.setMerchantID(sdkConfig.merchantID);
            response.setSubMerchantID(sdkConfig.subMerchantID);
            // The amount is reformatted for the currency through ValidationUtils.formatAmount
            // rather than copied as is.
            response.setAmount(ValidationUtils.formatAmount(sdkConfig.currencyCode, sdkConfig.amount));
            response.setUniqueTransactionCode(sdkConfig.uniqueTransactionCode);
            response.setPaymentChannel(sdkConfig.channelCode.equalsIgnoreCase("WEBPAY") ? "003" : "002");
            intent.putExtra("Response", response);
            if (!sdkConfig.channelCode.equalsIgnoreCase("WEBPAY"))
                result = RESULT_OK;

        } else {
            response.setStatus("C");
            response.setRespCode("301");
            response.setFailReason("The transaction is canceled");
            intent.putExtra("Response", response);
        }

        // The Response extra is attached in both branches, so callers read it even with
        // RESULT_CANCELED.
        setResult(result, intent);



        finish();
    }

    /**
     * Reports a setup failure as status "F", code "501" under RESULT_OK, so callers tell failures
     * apart by the response, not the result code.
     */
    private void finishWithError(String errorMessage) {
        Intent intent = new Intent();

        My2c2pResponse response = new My2c2pResponse();
        response.setStatus("F");
        response.setRespCode("501");
        response.setFailReason(errorMessage);
        intent.putExtra("Response", response);

        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Drives the page lifecycle. onPageStarted shows progress and arms the cancel timeout.
     * onPageFinished classifies the URL, updates the cancel button and detects the term page.
     * Errors and Alipay URLs are handled by their own overrides.
     */
    private class PaymentWebViewClient extends WebViewClient
    {
        /**
         * True from page start until finish, and forced true on result pages; the timeout reads
         * it.
         */
        private boolean pageLoading;

        /**
         * Posted 62000 ms after each page start; if the page is still loading then, the cancel
         * button is revealed so the user is not left without a way out.
         */
        private Runnable timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                if (pageLoading && cancelButton != null)
                    cancelButton.setVisibility(View.VISIBLE);
            }
        };

        @Override
        public void onPageFinished(final WebView view, String url) {
            super.onPageFinished(view, url);

            pageLoading = false;

            //Pattern regex
            Pattern myRegex;
            final String finalUrlNoParams = url.indexOf("?") != -1 ? url.substring(0, url.indexOf("?")) : url;

            try {

                // Each pattern must match the whole URL; if compiling or matching throws, the
                // flags not yet reached keep their values from the previous page.
                try {
                    myRegex = Pattern.compile("(?i)^https://([a-zA-Z0-9.]+)/payment/paywith123process.aspx([?a-zA-Z0-9=&]*)",
                            Pattern.CASE_INSENSITIVE);
                    Matcher m = myRegex.matcher(url);
                    isProcessPage = m.matches();
                    m = null;

                    myRegex = Pattern.compile("(?i)^https://([a-zA-Z0-9.]+)/PaymentMerchant/PaymentSlip/Generic/([?a-zA-Z0-9=&/]+)",
                            Pattern.CASE_INSENSITIVE);
                    m = myRegex.matcher(url);
                    isSlipPage = m.matches();
                    m = null;

                    myRegex = Pattern.compile("(?i)^https://([a-zA-Z0-9./]+)/payment/pay/slip",
                            Pattern.CASE_INSENSITIVE);
                    m = myRegex.matcher(url);
                    isPaySlipPage = m.matches();
                    m = null;

                    // A result page needs a response query parameter: a path
                    // /payment/result?response=abc matches, while /payment/result alone does not.
                    myRegex = Pattern.compile("(?i)^https://([a-zA-Z0-9.]+)/payment/result([?a-zA-Z0-9=&.]*)\\?response=([?a-zA-Z0-9=&]+)",
                            Pattern.CASE_INSENSITIVE);
                    m = myRegex.matcher(url);
                    isResultPage = m.matches();
                    m = null;

                    myRegex = Pattern.compile("(?i)^https://([a-zA-Z0-9.]+)/PaymentMerchant/webpayment/result/\\?paymentCode=([?a-zA-Z0-9=&]+)",
                            Pattern.CASE_INSENSITIVE);
                    m = myRegex.matcher(url);
                    isWebPaymentResultPage = m.matches();
                    m = null;

                } catch (Exception e) {
                }

                try {
                    if (cancelButton != null && timeoutRunnable != null) {
                        // On result pages pageLoading is set true and the pending timeout is not
                        // removed, so the timeout can still show the hidden button later.
                        // Elsewhere the button is shown and all pending timeouts are removed.
                        if (isResultPage || isWebPaymentResultPage) {
                            pageLoading = true;
                            cancelButton.setVisibility(View.GONE);
                        } else {
                            cancelButton.setVisibility(View.VISIBLE);
                            cancelButton.removeCallbacks(timeoutRunnable);
                        }
                    }

                    // The label reads Close on any recognised process, slip or result page or for
                    // WEBPAY, and Cancel elsewhere.
                    if (isResultPage || isWebPaymentResultPage || isPaySlipPage || isProcessPage || isSlipPage || sdkConfig.channelCode.equals("WEBPAY"))
                        cancelButton.setText(getResources().getString(R.string.my2c2pSDK_close));
                    else
                        cancelButton.setText(getResources().getString(R.string.my2c2pSDK_btn_cancel));

                    if (loading) {
                        if (progressBar == null)
                            progressBar = findViewById(R.id.pb_loading);
                        if (progressBar != null)
                            progressBar.setVisibility(View.GONE);

                        loading = false;
                    }

                    if (termUrl != null && termUrlRegex != null) {
                        try {
                            Pattern p = Pattern.compile(termUrlRegex);

                            //Match on TermUrl
                            String subTermUrlMask = "";
                            Matcher m = p.matcher(termUrl);
                            if (m.find()) {
                                if (m.groupCount() > 1) {
                                    StringBuilder sb = new StringBuilder(m.group(0));
                                    sb.replace(m.start(1), m.end(1), "");
                                    subTermUrlMask = sb.toString();
                                }
                            }
                            m = null;

                            //Match on Url
                            String subUrlMask = "";
                            m = p.matcher(finalUrlNoParams);
                            if (m.find()) {
                                if (m.groupCount() > 1) {
                                    StringBuilder sb = new StringBuilder(m.group(0));
                                    sb.replace(m.start(1), m.end(1), "");
                                    subUrlMask = sb.toString();
                                }
                            }
                            m = null;

                            //Compare Url
                            if (!subTermUrlMask.isEmpty() && !subUrlMask.isEmpty()) {
                                if (subTermUrlMask.equalsIgnoreCase(subUrlMask)) {
                                    if (cancelButton != null)
                                        cancelButton.setVisibility(View.GONE);

                                    resultPageLoaded = true;

                                    // The script reads the value of the paymentResponse element
                                    // and passes it to PaymentJsBridge.my2c2pCallback.
                                    view.loadUrl("javascript:(" +
                                            " function () { " +
                                            "var resultSrc = document.getElementById(\"paymentResponse\").value; " +
                                            "window.HTMLOUT.my2c2pCallback(resultSrc); " +
                                            "} " +
                                            ") ()");
                                }
                            }

                            if (subTermUrlMask.isEmpty() && subUrlMask.isEmpty() &&
                                    termUrl.replaceAll("(https:|http:)", "").
                                            equalsIgnoreCase(finalUrlNoParams.replaceAll("(https:|http:)", ""))) {
                                if (cancelButton != null)
                                    cancelButton.setVisibility(View.GONE);

                                resultPageLoaded = true;

                                view.loadUrl("javascript:(" +
                                        " function () { " +
                                        "var resultSrc = document.getElementById(\"paymentResponse\").value; " +
                                        "window.HTMLOUT.my2c2pCallback(resultSrc); " +
                                        "} " +
                                        ") ()");
                            }

                        } catch (Exception ex) {
                            // If the regex step throws, e.g. an invalid termUrlRegex failing to
                            // compile, the same scheme-less comparison is used instead.
                            if (termUrl.replaceAll("(https:|http:)", "").
                                    equalsIgnoreCase(finalUrlNoParams.replaceAll("(https:|http:)", ""))) {
                                if (cancelButton != null)
                                    cancelButton.setVisibility(View.GONE);

                                resultPageLoaded = true;

                                view.loadUrl("javascript:(" +
                                        " function () { " +
                                        "var resultSrc = document.getElementById(\"paymentResponse\").value; " +
                                        "window.HTMLOUT.my2c2pCallback(resultSrc); " +
                                        "} " +
                                        ") ()");
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure in the button or term logic leaves the cancel button visible.
                    if (cancelButton != null)
                        cancelButton.setVisibility(View.VISIBLE);
                }

            } finally {
                myRegex = null;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Every navigation clears resultPageLoaded, so a bridge call only counts if
            // onPageFinished detects the term page again for the current load.
            pageLoading = true;
            resultPageLoaded = false;

            try {
                if (cancelButton != null) {
                    // A new timeout is posted for each page start; only onPageFinished on a
                    // non-result page removes the pending ones.
                    cancelButton.postDelayed(timeoutRunnable, 62000);

                    // The button is hidden while loading for every channel except ONE_TWO_THREE
                    // with a non-WEBPAY channelCode, where its visibility is left as it was.
                    if (sdkConfig.paymentChannel.equals(My2c2pSDK.PaymentChannel.ONE_TWO_THREE)) {
                        if (sdkConfig.channelCode.equals("WEBPAY"))
                            cancelButton.setVisibility(View.GONE);
                    } else {
                        cancelButton.setVisibility(View.GONE);
                    }
                }

                // Shows the progress bar only if it is not already shown, keeping loading in step
                // with it.
                if (!loading) {
                    if (progressBar == null)
                        progressBar = findViewById(R.id.pb_loading);
                    if (progressBar != null)
                        progressBar.setVisibility(View.VISIBLE);

                    loading = true;
                }
            } catch (Exception ex) {

            } finally {

            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // A true result finishes the activity with status "F", code "500" and RESULT_OK. A
            // description "Timeout" becomes the fail reason "Timeout , Please try again.". Error
            // -2 on a unionpay.com URL goes to default handling and the page stays open.
            if (isErrorIgnorable(failingUrl, errorCode)) {
                loading = false;
                progressBar.setVisibility(View.INVISIBLE);

                Intent intent = new Intent();
                My2c2pResponse response = new My2c2pResponse();
                response.setStatus("F");
                String failReason = "Couldn't connect to server, Please try again.";
                if (description != null && !description.isEmpty())
                    failReason = description + " , Please try again.";
                response.setFailReason(failReason);
                response.setRespCode("500");
                intent.putExtra("Response", response);

                setResult(RESULT_OK, intent);
                finish();
            } else {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            // URLs starting with alipays are consumed and never loaded in the WebView.
            if (url != null && url.startsWith("alipays")) {
                return true;
            } else if (url != null && sdkConfig.paymentChannel.equals(My2c2pSDK.PaymentChannel.ALIPAY)) {
                // Let the Alipay SDK handle the URL; load it in the WebView only if it was not intercepted
                PayTask task = new PayTask(OTPActivity.this);
                // The callback's return URL is loaded through runOnUiThread because WebView calls
                // must be made on the UI thread; an empty return URL is ignored.
                boolean isIntercepted = task.payInterceptorWithUrl(url, true, new H5PayCallback() {
                    @Override
                    public void onPayResult(final H5PayResultModel result) {
                        final String url = result.getReturnUrl();
                        if (!TextUtils.isEmpty(url)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    view.loadUrl(url);
                                }
                            });
                        }
                    }
                });
                if (!isIntercepted) {
                    view.loadUrl(url);
                }
                // Returning true stops the WebView from loading the URL itself, since it was
                // either intercepted or loaded explicitly above.
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * A true result makes onReceivedError finish the activity; only code -2 on a URL containing
     * unionpay.com returns false.
     */
    private boolean isErrorIgnorable(String url, int errorCode) {
        if (url.contains("unionpay.com")) {
            switch (errorCode) {
                case -2: return false;
                default: return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Object exposed to page script as HTMLOUT. The injected script calls my2c2pCallback with the
     * encrypted response; bridge calls arrive off the UI thread, so all work is posted to it.
     */
    private class PaymentJsBridge
    {
        @JavascriptInterface
        public void my2c2pCallback(final String paymentResponse)
        {
            runOnUiThread(new Runnable() {
                public void run()
                {
                    // Calls made when the current page was not detected as the term page are
                    // dropped without finishing.
                    if (!resultPageLoaded)
                        return;

                    try {
                        progressBar.setVisibility(View.INVISIBLE);
                        loading = false;

                        //Decrypt Transaction Response
                        My2c2pConfig.initPK(OTPActivity.this, sdkConfig.privateKey);
                        byte[] decodedData = Base64.decode(paymentResponse);
                        String decryptedResponse = CmsCrypto.decryptPayload(OTPActivity.this, decodedData);
                        // When decryption returns null no result is set here, and the finish below
                        // ends with whatever result was set earlier, or RESULT_CANCELED if none
                        // was.
                        if (decryptedResponse != null) {
                            Intent intent = new Intent();

                            //Parse Transaction Response
                            My2c2pResponse myResponse = null;
                            // Pulls the PaymentResponse object out of the decrypted text; null
                            // yields a "501" failure response instead.
                            JSONObject jsonObject = ValidationUtils.extractJsonObject(decryptedResponse, "PaymentResponse");
                            if (jsonObject != null) {
                                String hashValue = null;
                                myResponse = new GsonBuilder().create().fromJson(jsonObject.toString(), My2c2pResponse.class);
                                // Raw keeps the still-encrypted Base64 string received from the
                                // page.
                                myResponse.setRaw(paymentResponse);


                                //Compute HashValue
                                if (ValidationUtils.isPresent(sdkConfig.secretKey))
                                    hashValue = ValidationUtils.computeHash(myResponse.getMerchantID() +
                                                    myResponse.getTranRef() + myResponse.getAmount(),
                                            sdkConfig.secretKey);

                                //Override Response (If HashValue not match)
                                if (hashValue != null && (myResponse.getRespCode().equals("00") ||
                                        myResponse.getRespCode().equals("000") ||
                                        myResponse.getRespCode().equals("001") ||
                                        myResponse.getRespCode().equals("32")) &&
                                        !myResponse.getHashValue().equalsIgnoreCase(hashValue)) {
                                    // Reached when a secretKey is set, the code is 00, 000, 001 or
                                    // 32, and the received hash differs, ignoring case, from the
                                    // hash of merchantID + tranRef + amount. For example, code
                                    // "00" with a mismatch becomes status "F", code "301", while
                                    // code "99" passes unchanged even on a mismatch.
                                    myResponse = new My2c2pResponse();
                                    myResponse.setStatus("F");
                                    myResponse.setFailReason("HashValue does not match");
                                    myResponse.setRespCode("301");
                                }

                            } else {
                                myResponse = new My2c2pResponse();
                                myResponse.setStatus("F");
                                myResponse.setFailReason("Exception thrown while convert XML to JSON");
                                myResponse.setRespCode("501");
                            }

                            intent.putExtra("Response", myResponse);
                            setResult(RESULT_OK, intent);
                        }

                        // The early return skips the finish at the end, which serves only the
                        // catch paths.
                        finish();
                        return;

                    } catch (CryptoException ex) {
                        // A CryptoException keeps its own message as the fail reason, while any
                        // other exception reports "parsing error"; both use "501" and RESULT_OK.
                        ex.printStackTrace();
                        Intent intent = new Intent();
                        My2c2pResponse myResponse = new My2c2pResponse();
                        myResponse.setStatus("F");
                        myResponse.setFailReason(ex.getMessage());
                        myResponse.setRespCode("501");
                        intent.putExtra("Response", myResponse);
                        setResult(RESULT_OK, intent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Intent intent = new Intent();
                        My2c2pResponse myResponse = new My2c2pResponse();
                        myResponse.setStatus("F");
                        myResponse.setRespCode("501");
                        myResponse.setFailReason("parsing error");
                        intent.putExtra("Response", myResponse);
                        setResult(RESULT_OK, intent);
                    }

                    finish();
                }
            });
        }
    }
}
