/*
 * Hosts a WebView that shows one of two sites, chosen by the "title" intent extra: either travel
 * title loads the travel site and anything else loads the market site. onCreate binds views and
 * reads the title before setUp sets up the WebView and loads the page. The nested client shows
 * loading while a page loads. Links to the allowed hosts stay inside the WebView, and every other
 * link goes to an external app through ACTION_VIEW. The back button finishes the activity.
 */
package com.calrevik.ui.main.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrevik.R;
import com.calrevik.ui.base.BackBaseActivity;

public class WebViewActivity extends BackBaseActivity implements View.OnClickListener {

    @BindView(R.id.webview)
    WebView webView;

    /**
     * Null when the activity starts without extras or without a title, and then the market site is
     * shown.
     */
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_activity);
        // Binding must come before setUp, which uses webView.
        setUnBinder(ButterKnife.bind(this));
        if (getIntent().getExtras()!=null) {
            // Read before setUp, because the title picks both the screen title and the URL.
            title=getIntent().getStringExtra("title");
        }
        setUp();
    }

    @Override
    protected void setUp() {
        getBackButton().setOnClickListener(this);
        setScreenTitle(isOwayTravelTab() ? getResources().getString(R.string.oway_travel) : getResources().getString(R.string.oway_fresh));
        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are on, while the three file-access settings below are all
        // turned off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowFileAccess(false);
        // Remote debugging of web contents is turned on only when the FLAG_DEBUGGABLE bit is set
        // in the application flags.
        if ( 0 != ( getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE ) )
        {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // The client is set before loadUrl, so the first page's onPageStarted already shows the
        // loading indicator.
        webView.setWebViewClient(new myWebClient());
        webView.loadUrl(isOwayTravelTab() ? "https://www.travel.example" : "https://market.example");

        // Most overrides defer to the default behaviour, and some only add log lines.
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {return super.onJsAlert(view, url, message, result);}

            @Override
            public void onProgressChanged(WebView view, int newProgress) {super.onProgressChanged(view, newProgress);}

            @Override
            public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
                super.onReceivedTouchIconUrl(view, url, precomposed);
                Log.e("WEBVIEW", "onReceivedTouchIconUrl");
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                Log.e("WEBVIEW", "onShowCustomView");
            }

            @Override
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);
                Log.e("WEBVIEW", "onCloseWindow");
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                Log.e("WEBVIEW", "onJsConfirm");
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                Log.e("WEBVIEW", "onJsPrompt");
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
                return super.onJsBeforeUnload(view, url, message, result);
            }
        });
    }


    public class myWebClient extends WebViewClient {

        /**
         * The default implementation forwards to the String overload below, so both overloads go
         * through the host check.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Log.e("WEBVIEW","shouldOverrideUrlLoading");
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Log.e("WEBVIEW","onReceivedError");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Paired with hideLoading in onPageFinished.
            showLoading();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("WEBVIEW","shouldOverrideUrlLoading");
            // Returning true below stops the WebView's own load; allowed URLs are then loaded
            // explicitly so they stay in this view.
            if (isInAppUrl(url)){
                view.loadUrl(url);
            }else {
                try {
                    // Links such as "tel:123" have no host, fail isInAppUrl and are offered to an
                    // external app; FLAG_ACTIVITY_NEW_TASK starts that app in its own task.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }catch (ActivityNotFoundException e){
                    // Shown when no installed app can handle the link.
                    showSnackBar(getResources().getString(R.string.some_error));
                }
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.e("WEBVIEW","onPageFinished");
            hideLoading();
        }
    }

    private boolean isInAppUrl(String url){
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        // Opaque or relative URLs have no scheme or host and are treated as external.
        if (scheme == null || host == null){
            return false;
        }
        scheme = scheme.toLowerCase();
        host = host.toLowerCase();
        if (scheme.equals("https") && host.equals("market.example")){
            return true;
        }
        return (scheme.equals("https") || scheme.equals("http"))
                && (host.equals("travel.example") || host.endsWith(".travel.example"));
    }

    private boolean isOwayTravelTab(){
        // A null title means the market site; the two title checks ignore case.
        if (title!=null){
            if (title.equalsIgnoreCase("Travel")||title.equalsIgnoreCase("Oway Travel")){
                return true;
            }else {
                return false;
            }
        }else {
            return false;
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back button is registered with this listener in setUp, so fab_back is the only
        // case.
        switch (view.getId()){
            case R.id.fab_back:
                finish();
                break;
        }
    }
}
