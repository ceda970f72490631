/*
 * Shows a web page in a WebView that is built in code and added to the layout's frame. initView
 * reads optional title and url extras, configures the WebView, attaches page, progress and
 * download handlers, and then loads the url. Back actions step through the WebView's history
 * before they close the activity. onDestroy tears the WebView down and clears cookies, cache and
 * the webview databases.
 */
package com.galrinor.play.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrinor.play.R;
import com.galrinor.play.application.MyApplication;
import com.galrinor.play.base.BaseActivity;

import app.ui.listener.WebDownloadListener;
import app.network.request.BaseRequest;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.framelayout)
    public FrameLayout framelayout;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;

    public WebView webView;

    public String url;

    public String title = "";

    public boolean destroyed;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        statusBarView.setVisibility(View.GONE);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Built with the application context rather than the activity. onDestroy later removes it
        // from framelayout and destroys it.
        webView = new WebView(getApplicationContext());
        framelayout.addView(webView);

        Intent intent = getIntent();
        if (intent.hasExtra("title")) {
            title = intent.getExtras().getString("title");
        }
        // An empty or absent title extra leaves the toolbar alone, so onReceivedTitle can fill it
        // from the page.
        if (!TextUtils.isEmpty(title)) {
            setToolbarTitle(title);
        }

        // Defaults to an empty string, so loadUrl below is not handed null when the extra is
        // absent. A url extra that holds null would still pass through.
        url = "";
        if (intent.hasExtra("url")) {
            url = intent.getExtras().getString("url");
        }

        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // All file access and file-URL cross access is disabled, while JavaScript, DOM storage and
        // geolocation are enabled for the loaded page.
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setNeedInitialFocus(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // Each load goes to the network instead of the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (!isFinishing() && destroyed) {
                    return;
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // the default implementation cancels the load
                super.onReceivedSslError(view, handler, error);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    view.loadUrl(url);
                } catch (Exception e) {
                }
                return true;
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // At 100 the bar is hidden. Any lower value shows it again, so a later navigation
                // brings the bar back.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() != View.VISIBLE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Uses the page title only when no title extra was given. For example, with no
                // extra, a page titled 'Help' sets the toolbar to 'Help'.
                if (TextUtils.isEmpty(WebViewActivity.this.title)) {
                    setToolbarTitle(title);
                }
            }
        });


        webView.setDownloadListener(new WebDownloadListener(this));


        webView.loadUrl(url);
    }

    @Override
    public BaseRequest createPresenter() {
        return null;
    }

    /**
     * The fl_back button and the system back key follow the same history rule but close
     * differently: this one calls finish(), while onBackPressed uses finishAfterTransition().
     */
    @OnClick({R.id.fl_back})
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finishAfterTransition();
        }
    }

    /**
     * Cookies are removed and synced first. Then loading stops and every client and listener is
     * cleared, so no callback reaches the finishing activity. Next the cache and the two webview
     * databases are deleted, and the WebView is detached from its parent before destroy(). An
     * exception at any step skips the remaining steps, but webView is still set to null.
     */
    @Override
    public void onDestroy() {
        destroyed = true;
        if (webView != null) {
            try {
                CookieSyncManager.createInstance(MyApplication.appContext);
                CookieManager.getInstance().removeAllCookie();
                CookieSyncManager.getInstance().sync();

                webView.stopLoading();
                webView.removeAllViewsInLayout();

                CookieSyncManager.getInstance().stopSync();
                webView.setWebChromeClient(null);
                webView.setWebViewClient(null);
                webView.setDownloadListener(null);

                webView.getSettings().setJavaScriptEnabled(false);
                webView.clearCache(true);
                MyApplication.instance.deleteDatabase("webviewCache.db");
                MyApplication.instance.deleteDatabase("webview.db");

                webView.removeAllViews();
                final ViewGroup vg = (ViewGroup) webView.getParent();
                vg.removeView(webView);
                webView.setTag(null);
                webView.clearHistory();
                webView.destroy();
            } catch (Exception e) {
                // ignore
            }
            webView = null;
        }

        super.onDestroy();
    }

}
