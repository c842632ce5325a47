/*
 * Shows a web page in a WebView, opened through startPage or startPageForResult with the title,
 * URL and nav-bar flag passed as intent extras. BaseActivity's onCreate sets the layout and binds
 * the views, then initData reads the extras, sets up the title bar and configures the WebView. The
 * WebView loads the URL with JavaScript enabled and a bridge named "Android" whose calls close the
 * screen. Page titles replace the header text, payment-app URL schemes go to other apps, and file
 * inputs open an image picker whose result returns through onActivityResult to the stored
 * callback. Back steps through web history before leaving.
 */
package com.zy.click.Activity.v2;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.zy.click.R;

import com.gyf.immersionbar.ImmersionBar;

public class BaseWebActivity extends BaseActivity {

    /**
     * Extra keys shared by startPage, startPageForResult and initIntentData.
     */
    private static final String TITLE_EXTRA = "EXTRA_TITLE";
    private static final String URL_EXTRA = "EXTRA_URL";
    private static final String IS_SHOW_NAV_EXTRA = "EXTRA_IS_SHOW_NAV";

    @BindView(R.id.navLayout)
    public View navLayout;
    @BindView(R.id.web_view)
    public WebView webView;
    @BindView(R.id.title)
    public TextView titleTV;
    private String pageTitle;
    private String url;
    private boolean showNav;
    /**
     * Callback stored by the openFileChooser variants, which take a single Uri.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Callback stored by onShowFileChooser, which takes an array of Uris; onActivityResult serves
     * it before uploadMessage.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Request code of the image picker; onActivityResult ignores results that carry any other
     * code.
     */
    private int requestCode = 1;

    /**
     * Steps back in web history when possible, otherwise closes the activity.
     */
    private void goBackOrFinish() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
        setNavVisible(false);
    }

    private void initIntentData() {
        Intent intent = getIntent();
        url = intent.getStringExtra(URL_EXTRA);
        pageTitle = intent.getStringExtra(TITLE_EXTRA);
        // A missing extra counts as true, so the nav bar shows unless the caller passes false.
        showNav = intent.getBooleanExtra(IS_SHOW_NAV_EXTRA, true);
        if (showNav) {
            navLayout.setVisibility(View.VISIBLE);
            titleTV.setText(pageTitle);
        } else {
            navLayout.setVisibility(View.GONE);
        }
        // Runs after binding because initWebView uses the bound webView.
        initWebView();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        // HTTP resources inside HTTPS pages are blocked.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setSupportZoom(true);
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setGeolocationEnabled(false);
        // Replaces the whole user-agent string instead of appending to the default one.
        settings.setUserAgentString("Android");
        settings.setJavaScriptEnabled(true);
        // Page scripts reach JsBridge as window.Android, and only its @JavascriptInterface methods
        // can be called.
        webView.addJavascriptInterface(new JsBridge(), "Android");
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                String webTitle = view.getTitle();
                // The header changes only for a non-empty title that is not a substring of the
                // URL, so a title that just repeats part of the address leaves the current text in
                // place.
                if (!TextUtils.isEmpty(webTitle) && !url.contains(webTitle)) {
                    titleTV.setText(webTitle);
                }
                super.doUpdateVisitedHistory(view, url, isReload);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String webTitle = view.getTitle();
                if (!TextUtils.isEmpty(webTitle) && !url.contains(webTitle)) {
                    titleTV.setText(webTitle);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failed main document counts; errors on images, scripts or other
                // subresources are ignored here.
                if (request.isForMainFrame()) {
                    setNavVisible(true);
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // These payment-app links are handed to the system as ACTION_VIEW, and returning
                // true stops the WebView from loading them. If no app can open the link, the
                // exception is swallowed and the page stays where it was.
                if (url.startsWith("weixin://wap/pay?")
                        || url.startsWith("alipays:")
                        || url.startsWith("alipay")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {

                    }
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            // These openFileChooser variants are not overrides; they match methods that older
            // WebView versions call by name for file inputs. Each one stores the single-Uri
            // callback and opens the picker.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                uploadMessage = valueCallback;
                BaseWebActivity.this.openFileChooser();
            }

            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                uploadMessage = valueCallback;
                BaseWebActivity.this.openFileChooser();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback,
                                        String acceptType,
                                        String capture) {
                uploadMessage = valueCallback;
                BaseWebActivity.this.openFileChooser();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Here url is the activity field, the starting URL from the intent, not the page's
                // current address.
                if (!TextUtils.isEmpty(title) && !url.contains(title)) {
                    titleTV.setText(title);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Returning true commits to answering the callback, which handleFileChooserResult
                // does later, passing null when nothing was picked.
                uploadMessageAboveL = filePathCallback;
                BaseWebActivity.this.openFileChooser();
                return true;
            }
        });
    }

    /**
     * Page JavaScript calls these on a WebView background thread, and each one finishes the
     * activity.
     */
    public class JsBridge {
        @JavascriptInterface
        public void closePayView() {
            finish();
        }

        @JavascriptInterface
        public void paySuccess() {
            finish();
        }

        @JavascriptInterface
        public void finishActivity() {
            finish();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        // Skips other request codes and the case where only the single-Uri callback is waiting.
        if (requestCode != this.requestCode || uploadMessageAboveL == null) {
            return;
        }
        String dataString;
        ClipData clipData;
        Uri[] results = null;
        // Multiple picks arrive as ClipData and a single pick as the data string; when both are
        // present, the data string result replaces the ClipData list.
        if (resultCode == RESULT_OK && data != null) {
            dataString = data.getDataString();
            clipData = data.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // Answered on every result, with null meaning cancelled, because WebView opens no further
        // chooser until the callback gets a value. The field is then cleared so a stale callback
        // is not answered twice.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    private void reloadPage() {
        setNavVisible(false);
        webView.reload();
    }

    private void openFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Only images are offered, whatever accept type the page requested.
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), requestCode);
    }

    /**
     * A null title leaves the extra unset, so initIntentData sets empty header text until the page
     * reports its own title.
     */
    public static void startPage(Activity activity, String title, String url, boolean showNav) {
        Intent intent = new Intent();
        intent.setClass(activity, BaseWebActivity.class);
        if (title != null) {
            intent.putExtra(TITLE_EXTRA, title);
        }
        intent.putExtra(URL_EXTRA, url);
        intent.putExtra(IS_SHOW_NAV_EXTRA, showNav);
        activity.startActivity(intent);
    }

    /**
     * Sends the same extras as startPage; the caller gets onActivityResult with its requestCode
     * when this activity finishes.
     */
    public static void startPageForResult(Activity activity, String title, String url,
                                          boolean showNav, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, BaseWebActivity.class);
        if (title != null) {
            intent.putExtra(TITLE_EXTRA, title);
        }
        intent.putExtra(URL_EXTRA, url);
        intent.putExtra(IS_SHOW_NAV_EXTRA, showNav);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_web;
    }

    @Override
    public boolean useButterKnife() {
        return true;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ImmersionBar.with(this).titleBar(R.id.titleBarLayout).init();
        initIntentData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode) {
            if (uploadMessage != null || uploadMessageAboveL != null) {
                // Used only on the single-Uri path: null when the picker was cancelled or returned
                // no intent.
                Uri result = (data == null || resultCode != RESULT_OK) ? null : data.getData();
                if (uploadMessageAboveL != null) {
                    handleFileChooserResult(requestCode, resultCode, data);
                } else if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Walks back through page history first, and the activity closes only when no history is
        // left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy because that call unbinds the views and sets webView to
        // null.
        if (webView != null) {
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    private void setNavVisible(boolean visible) {
    }
}
