/*
 * Launch screen that asks for consent on first use, then shows a splash ad before handing over to
 * the main screen. onCreate records whether the launch came from the main screen and calls
 * showAgreement. On first use, a non-cancelable dialog must be accepted before SDKs are
 * initialized and the ad loads; on later launches both happen at once. Every ad outcome that ends
 * the splash (close, skip, show error, video end, load error) calls goToMain. goToMain starts the
 * app and then either opens MainActivity or just finishes.
 */
package com.zy.click.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zy.click.Activity.v2.BaseWebActivity;
import com.zy.click.App.MyApp;
import com.zy.click.R;

import app.util.AppPrefs;
import app.util.DialogUtils;

import io.dcloud.ads.core.entry.SplashConfig;
import io.dcloud.ads.core.v2.splash.DCSplashAdListener;
import io.dcloud.ads.core.v2.splash.DCSplashAdLoadListener;
import io.dcloud.ads.loader.SplashLoader;

public class FirstActivity extends Activity {

    /**
     * Consent dialog, set only when showAgreement shows it. Its button handlers reach it through
     * getDialog.
     */
    private Dialog dialog;

    public static Dialog getDialog(FirstActivity activity) {
        return activity.dialog;
    }

    /**
     * This is true when the launching intent carries FROM equal to MAIN; goToMain then finishes
     * without starting another MainActivity.
     */
    public boolean fromMain = false;
    private Intent intent;

    public static void startSplashAd(FirstActivity activity) {
        activity.loadSplashAd();
    }

    private void loadSplashAd() {
        // The ad is placed inside this container once it has loaded.
        final RelativeLayout container = findViewById(R.id.splashContainer);
        // The config built next spans the full screen width and four fifths of its height. The
        // division happens first, as an integer: a 2340 px tall screen gives 2340/5*4 = 1872 px.
        final SplashLoader splashAd = new SplashLoader(this);
        // 设置开屏的宽高，单位为像素。
        SplashConfig config = new SplashConfig.Builder()
                .width(getResources().getDisplayMetrics().widthPixels)
                .height(getResources().getDisplayMetrics().heightPixels / 5 * 4)
                .build();
        // Only the outcomes that end the ad lead to goToMain; showing and clicking do nothing
        // here.
        splashAd.setSplashAdListener(new DCSplashAdListener() {

            @Override
            public void onShow() {
            }

            @Override
            public void onClose() {
                goToMain();
            }

            @Override
            public void onSkip() {
                goToMain();
            }

            @Override
            public void onClick() {
            }

            @Override
            public void onShowError(int errorCode, String message) {
                goToMain();
            }

            @Override
            public void onVideoPlayEnd() {
                goToMain();
            }

        });
        // 异步接口，调用后请等待 onSplashAdLoad 回调
        splashAd.load(config, new DCSplashAdLoadListener() {

            @Override
            public void onError(int code, String msg) {
                goToMain();
            }

            @Override
            public void onSplashAdLoad() {
                // Loading is asynchronous, so the ad is shown only after onSplashAdLoad reports
                // that one is ready for the container.
                splashAd.show(container);
            }

        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, which is why the window is
        // configured first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        intent = getIntent();
        if (intent != null) {
            // Comparing from the constant's side gives false, rather than a crash, when the extra
            // is absent.
            fromMain = "MAIN".equals(intent.getStringExtra("FROM"));
        }
        setContentView(R.layout.activity_splash);
        showAgreement();
    }

    private void showAgreement() {
        // isFirstTip stays true until the user accepts, so declining means the dialog is shown
        // again on the next launch.
        if (AppPrefs.isFirstTip(this)) {
            // A dialog still open from an earlier call is dismissed before a new one replaces the
            // field.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = DialogUtils.showCenterDialog(this, R.layout.dialog_xy_agreement);
            // The dialog is not cancelable, so the back key and outside taps cannot skip the
            // choice; only the cancel and confirm buttons close it.
            dialog.setCancelable(false);
            TextView textView = dialog.findViewById(R.id.id_content);
            textView.setText("感谢您使用本软件，应国家工信部要求，同时为了更好的保护您的合法权益。" +
                    "请您务必在使用本软件前，认真阅读《用户协议》和《隐私政策》里面的全部条款，建议您再理解条款并接受的情况下才点击同意，一旦您点击了统一，即表示您已阅读并接受条款的全部内容，该条款内容将构成对您具有法律约束力的法律文件。");
            dialog.findViewById(R.id.tv_server).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //服务协议
                    BaseWebActivity.startPage(FirstActivity.this, "用户协议", "https://docs.example/web/#/49", true);
                }
            });
            dialog.findViewById(R.id.tv_private).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //隐私政策
                    BaseWebActivity.startPage(FirstActivity.this, "隐私政策", "https://docs.example/web/#/50", true);
                }
            });
            dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //取消
                    getDialog(FirstActivity.this).dismiss();
                    // Declining closes the launch screen without initializing SDKs or loading the
                    // ad.
                    FirstActivity.this.finish();
                }
            });

            dialog.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //确定
                    AppPrefs.setFirstTip(FirstActivity.this, false);
                    // The order matters here: the consent flag is saved and the SDKs are
                    // initialized before the ad loader is created.
                    MyApp.getInstance().initSdks();
                    getDialog(FirstActivity.this).dismiss();
                    FirstActivity.startSplashAd(FirstActivity.this);
                }
            });
        } else {
            // Consent was already given on an earlier launch, so the SDKs are initialized and the
            // ad loads straight away.
            MyApp.getInstance().initSdks();
            loadSplashAd();
        }
    }

    public void goToMain() {
        // startApp runs on every call, before the finishing check. The check then stops a second
        // outcome, such as video end followed by close, from opening MainActivity again.
        MyApp.getInstance().startApp();

        if (isFinishing() || isDestroyed()) {
            return;
        }
        // When launched from the main screen, finishing alone returns there instead of stacking a
        // new MainActivity.
        if (!fromMain) {
            startActivity(new Intent(FirstActivity.this, MainActivity.class));
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Returning true consumes these keys, so the back key cannot leave this screen while
            // the consent dialog or the ad is pending.
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_HOME:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

}
