package com.zy.click.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zy.click.R;
import com.zy.click.View.LmiotTitleBar;

import app.media.common.util.UriPathUtils;
import app.util.ActivityNavigator;
import app.util.LogUtils;
import app.shared.base.dialog.LoadingDialog;

import java.io.File;

public class WebViewActivity extends AppCompatActivity {

    private static final String TAG = "WebViewActivity";

    @BindView(R.id.id_yideng168_title_bar)
    public LmiotTitleBar mIdTitleBar;
    @BindView(R.id.webView)
    public WebView mWebView;

    private Unbinder unbinder;
    private String url;


    /**
     * The page's pending file-input callback. It is set when the chooser starts and cleared after
     * a value is delivered.
     */
    private ValueCallback<android.net.Uri[]> filePathCallback;
    /**
     * Links the chooser launch in onShowFileChooser to its result in onActivityResult.
     */
    private int fileChooserRequestCode = 1003;
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        unbinder = ButterKnife.bind(this);
        String title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        mIdTitleBar.setTitle(title);

        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.TitleBarListener() {

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onBackClick(View v) {

                // Back opens MainActivity through ActivityNavigator instead of only finishing this
                // screen.
                ActivityNavigator.openActivity(WebViewActivity.this, MainActivity.class, true);
            }

            @Override
            public void onRightClick(View v) {

            }
        });

        // Shown before the first load and dismissed in onPageFinished.
        LoadingDialog.show(this);

        WebSettings settings = mWebView.getSettings();

        // JavaScript and DOM storage are on, so pages that use scripts or local storage work.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebChromeClient(new FileChooserWebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs for every page that finishes loading, including pages reached by following
                // links.
                LoadingDialog.dismiss();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A null URL is left to the WebView's default handling.
                if (url == null) {
                    return false;
                }
                try {
                    /*处理 weixin:// 开头的链接*/
                    if (url.startsWith("weixin://")) {

                        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        return true;
                    }


                    // All other URLs load in this same WebView; returning true reports that the
                    // load is already handled here.
                    view.loadUrl(url);
                    return true;
                } catch (Exception e) {
                    //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    return false;
                }
            }

        });

        // A null "url" extra is passed on here unchanged.
        mWebView.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the chooser's request code is handled, and only while a callback is waiting.
        if (requestCode == fileChooserRequestCode && filePathCallback != null) {
            // A cancelled pick or a missing intent yields null. The callback must still be
            // answered with null, otherwise the page's file input cannot be opened again.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (result == null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
                return;
            }
            LogUtils.log(TAG, "onActivityResult" + result.toString());
            // Maps the content URI to a file path; an empty path is reported to the page as a
            // cancel.
            String path = UriPathUtils.getPath(this, result);
            if (TextUtils.isEmpty(path)) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
                return;
            }
            Uri uri = Uri.fromFile(new File(path));
            LogUtils.log(TAG , "onActivityResult after parser uri:" + uri.toString());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Uri[] uris = new Uri[]{uri};
                filePathCallback.onReceiveValue(uris);
            }
            filePathCallback = null;
        }
    }

    /**
     * file chooser compatible for android 5.0+
     */
    public class FileChooserWebChromeClient extends WebChromeClient {
        /**
         * Separate log tag for the chrome client's messages.
         */
        private static final String TAG = "XHSWebChromeClient";

        @SuppressLint("NewApi")
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // A callback left over from an earlier chooser is answered with null before the new
            // one replaces it.
            if (WebViewActivity.this.filePathCallback != null) {
                WebViewActivity.this.filePathCallback.onReceiveValue(null);
            }
            LogUtils.log(TAG, "file chooser params：" + fileChooserParams.toString());
            WebViewActivity.this.filePathCallback = filePathCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            if (fileChooserParams == null || fileChooserParams.getAcceptTypes() == null || fileChooserParams.getAcceptTypes().length <= 0) {
                i.setType("*/*");
            } else {
                i.setType(fileChooserParams.getAcceptTypes()[0]);
            }
            // The pick comes back in onActivityResult under fileChooserRequestCode. Returning true
            // tells the WebView that the chooser is handled here.
            startActivityForResult(Intent.createChooser(i, "File Chooser"), fileChooserRequestCode);
            return true;
        }
    }
}
