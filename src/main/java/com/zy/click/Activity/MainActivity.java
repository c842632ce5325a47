/*
 * Runs the app's main screen: it binds views, keeps the screen on, colors the status bar, puts two
 * fragments behind a bottom navigation bar, and imports demo data once on a background thread.
 * Users who are not VIP get an interstitial ad that is shown as soon as it loads. An install
 * event, and an online event once per calendar day, are reported to the server until a reply with
 * errorCode 1 clears the matching preference flag. Each resume rebuilds the feedback overlays and
 * the script list, then requests a token or refreshes VIP info.
 */
package com.zy.click.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.umeng.analytics.MobclickAgent;
import com.ralvoro.intentsdklibrary.SDK.Action.RecordSDK;
import com.zy.click.Activity.v2.BaseActivity;
import com.zy.click.Activity.v2.bean.ActionChangedEvent;
import com.zy.click.Activity.v2.bean.HttpResponse;
import com.zy.click.Activity.v2.bean.IHttpResponse;
import com.zy.click.App.MyApp;
import com.zy.click.Bean.SQL.AutoBeanSqlUtil;
import com.zy.click.Fragment.HomeFragment;
import com.zy.click.Fragment.SettingFragment;
import com.zy.click.R;

import app.floatwindow.SettingsStore;
import app.ui.BottomNavHelper;
import app.network.ApiCallbacks;
import app.util.AppPrefs;
import app.util.DeviceInfo;
import app.util.RawResourceReader;
import ui.statusbar.StatusBarUtil;

import io.dcloud.ads.core.entry.DCloudAdSlot;
import io.dcloud.ads.core.v2.interstitial.DCInterstitialAdListener;
import io.dcloud.ads.core.v2.interstitial.DCInterstitialAdLoadListener;
import io.dcloud.ads.loader.InterstitialLoader;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MainActivity extends BaseActivity {

    /**
     * Reused across calls to loadInterstitialAd; created on first use with this activity as
     * context.
     */
    public InterstitialLoader interstitialAd;

    @BindView(R.id.id_main_framelayout)
    public FrameLayout mIdMainFramelayout;
    @BindView(R.id.navigation)
    public BottomNavigationView mNavigation;

    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder unbinder;

    /**
     * Both fragments are created once in initNavigation, and every tab switch puts the same
     * instance back into the frame.
     */
    private HomeFragment homeFragment;
    private SettingFragment settingFragment;

    /*尝试导入数据*/
    private void importDemoData() {

        // The first-data flag is cleared only after the save finishes on the background thread. An
        // import that is cut off before then is retried on the next launch. The home list, read on
        // resume before the save ends, reloads on the ActionChangedEvent.
        if (AppPrefs.isFirstData(MyApp.getContext())) {

            // The raw resource read and the database write run off the main thread, so onCreate
            // does not wait for the import.
            new Thread() {

                @Override
                public void run() {
                    super.run();
                    AutoBeanSqlUtil.getInstance().saveListJson(RawResourceReader.readRawResource(R.raw.demo));
                    AppPrefs.setFirstData(MyApp.getContext(), false);
                    EventBus.getDefault().post(new ActionChangedEvent());
                }
            }.start();
        }
    }

    /**
     * Needs mNavigation, so it must run after ButterKnife.bind. The fragments are built before the
     * listener because the listener reads them through the static getters.
     */
    private void initNavigation() {

        homeFragment = new HomeFragment(this);
        settingFragment = new SettingFragment(this);
        BottomNavHelper.disableShiftingMode(mNavigation);
        // commitAllowingStateLoss lets a switch that happens after the state is saved go through
        // instead of throwing. Returning true for every id, unknown ones included, marks the
        // tapped item as selected.
        mNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                switch (menuItem.getItemId()) {

                    case R.id.id_menu_home:
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, getHomeFragment(MainActivity.this)).commitAllowingStateLoss();
                        return true;
                    case R.id.id_menu_setting:
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, getSettingFragment(MainActivity.this)).commitAllowingStateLoss();
                        return true;
                    default:
                        return true;
                }
            }
        });
        // Selecting the home item calls the listener above, which is how the home fragment first
        // fills the frame.
        mNavigation.setSelectedItemId(R.id.id_menu_home);
    }

    /**
     * Reuses one ad object per activity and shows the ad as soon as it loads. Load and show errors
     * are ignored.
     */
    private void loadInterstitialAd() {
        // Created only when missing, so repeated loads share one loader.
        if (interstitialAd == null) {
            interstitialAd = new InterstitialLoader(this);
        }


        DCloudAdSlot adSlot = new DCloudAdSlot.Builder()
                .adpid("1154898132").build();
        // show is called from inside the load callback, so the ad appears as soon as it arrives
        // and never before it has loaded.
        interstitialAd.load(adSlot, new DCInterstitialAdLoadListener() {

            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onInterstitialAdLoad() {
                interstitialAd.setInterstitialAdListener(new DCInterstitialAdListener() {
                    @Override
                    public void onShow() {
                        //广告展示时回调
                    }

                    @Override
                    public void onClick() {
                        //广告被点击时回调
                    }

                    @Override
                    public void onClose() {
                        //广告关闭时回调
                    }

                    @Override
                    public void onShowError(int code, String message) {
                    }

                    @Override
                    public void onSkip() {
                        //视频广告点击跳过时回调
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        //播放完成回调
                    }
                });
                //默认调用activity的show方法，可以传入具体的Activity上下文
                interstitialAd.show(MainActivity.this);
            }
        });
    }

    /**
     * Called from onCreate after binding, because the status bar padding is applied to the bound
     * frame layout.
     */
    private void setupWindow() {

        //  屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        StatusBarUtil.setOpaqueStatusBarColor(this, getResources().getColor(R.color.colorAccent));
        // Pads the frame so that its content starts below the status bar.
        StatusBarUtil.addPaddingForStatusBarSafe(this, mIdMainFramelayout);
        initNavigation();
        importDemoData();
    }

    // Preferences
    public SharedPreferences getAppPreferences() {
        // Application-level default preferences, shared by the four report-flag methods below.
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    }

    // Set that the install report is done
    public void markInstallReported() {
        final SharedPreferences.Editor prefs = getAppPreferences().edit();
        // isInstallReportPending reads a missing key as true, so the install event stays pending
        // until this false is stored.
        prefs.putBoolean("PREF_NEED_REPORT_INSTALL_EVENT", false);
        prefs.apply();
    }

    // Set that the online report is done
    public void markOnlineReported() {
        // Set date format
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        // The key carries the day as day/month/year, so each new calendar day starts with no key
        // and reads as pending again.
        String currentDate = format.format(new Date());
        final SharedPreferences.Editor prefs = getAppPreferences().edit();
        prefs.putBoolean("PREF_NEED_REPORT_ONLINE_EVENT_" + currentDate, false);
        prefs.apply();
    }

    // Check if install report is needed
    public boolean isInstallReportPending() {
        return getAppPreferences().getBoolean("PREF_NEED_REPORT_INSTALL_EVENT", true);
    }

    // Check if online report is needed
    public boolean isOnlineReportPending() {
        // Set date format
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        String currentDate = format.format(new Date());
        // Must build the key with the same pattern as markOnlineReported; otherwise the flag
        // written there would never be found here.
        return getAppPreferences().getBoolean("PREF_NEED_REPORT_ONLINE_EVENT_" + currentDate, true);
    }


    /**
     * Returns null until initNavigation has run for this activity.
     */
    public static HomeFragment getHomeFragment(MainActivity activity) {

        return activity.homeFragment;
    }

    public static SettingFragment getSettingFragment(MainActivity activity) {

        return activity.settingFragment;
    }

    /**
     * Order matters: the layout must be set before binding, and binding must come before
     * setupWindow, which uses the bound views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        unbinder = ButterKnife.bind(this);
        setupWindow();
        MobclickAgent.onProfileSignIn(DeviceInfo.getDeviceId(MyApp.getContext()));
        // Uses the VIP state MyApp holds at this point; refreshVipInfo only runs later, in
        // onResume.
        if (!MyApp.getInstance().isVip()) {
            loadInterstitialAd();
        }
        if(isInstallReportPending()){
            ApiCallbacks.reportEvent("install", new IHttpResponse() {
                @Override
                public void onResponse(HttpResponse response) {
                    // Only errorCode 1 clears the flag. Any other code, or no reply, leaves it
                    // pending, so the next onCreate reports again.
                    if(response.errorCode == 1){
                        markInstallReported();
                    }
                }
            });
        }
        if(isOnlineReportPending()){
            // Same retry rule as the install report, but keyed by today's date, so success
            // suppresses the event only until the day changes.
            ApiCallbacks.reportEvent("online", new IHttpResponse() {
                @Override
                public void onResponse(HttpResponse response) {
                    if(response.errorCode == 1){
                        markOnlineReported();
                    }
                }
            });

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ButterKnife returns Unbinder.EMPTY when there is nothing to unbind; the check skips the
        // unbind call in that case.
        if (unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        // An exception here is only printed, so destruction goes on, but any call after the one
        // that threw is skipped.
        try {
            EventBus.getDefault().unregister(this);
            RecordSDK.getInstance().release();
            SettingsStore.setPauseViewShown(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Failures here are printed so that the token or VIP step below still runs.
        try {

            MyApp.getInstance().initFeedbackOverlays();
            MyApp.getInstance().refreshScriptList(true);
        } catch (Exception e) {

            e.printStackTrace();
        }
        // Without a token a new one is requested; VIP info is refreshed only when a token already
        // exists.
        if (!MyApp.getInstance().hasToken()) {
            MyApp.getInstance().requestToken();
        } else {
            MyApp.getInstance().refreshVipInfo();
        }
    }
}
