/*
 * Turns ad load calls into a two-step flow from a single shared instance. It first asks the
 * AdRequestManager singleton for a configuration JSON. On success it stores that JSON in the ad
 * slot and posts a type-specific task to the BackgroundThread handler, and that task reports to
 * the caller's listener. Draw, feed, full-screen, interstitial and reward-video loads share this
 * shape with request type 2; splash uses type 1, builds its own slot from SplashConfig and keeps a
 * controller that also receives ad lists. Context and InitConfig are only held here, and the
 * personalization flag is written through AdUtil and pushed to every registered adapter.
 */
package io.dcloud.ads.loader;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import io.dcloud.ads.core.DCloudAdManager;
import io.dcloud.ads.core.adapter.IAdAdapter;
import io.dcloud.ads.core.api.AdLoader;
import io.dcloud.ads.core.entry.DCloudAdSlot;
import io.dcloud.ads.core.entry.SplashConfig;
import io.dcloud.ads.core.util.AdErrorUtil;
import io.dcloud.ads.core.util.AdUtil;
import io.dcloud.ads.internal.impl.draw.DrawAdTask;
import io.dcloud.ads.internal.impl.feed.FeedAdTask;
import io.dcloud.ads.internal.impl.fullscreen.FullScreenAdTask;
import io.dcloud.ads.internal.impl.helper.AdRequestHelper;
import io.dcloud.ads.internal.impl.interstitial.InterstitialAdTask;
import io.dcloud.ads.internal.impl.provider.AdProvider;
import io.dcloud.ads.internal.impl.providers.DefaultAdProvider;
import io.dcloud.ads.registry.AdAdapterRegistry;
import io.dcloud.ads.internal.impl.request.AdRequestManager;
import io.dcloud.ads.internal.impl.reward.RewardVideoAdTask;
import io.dcloud.ads.splash.SplashAdController;
import io.dcloud.ads.util.BackgroundThread;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * AdLoader 的实现：请求广告配置后分发各类广告的加载任务
 */
public class DCloudAdLoader implements AdLoader {
    private AdRequestHelper requestHelper = new AdRequestHelper();
    /**
     * Volatile so that a thread reading a non-null instance also sees the fully built loader,
     * including its provider.
     */
    private static volatile DCloudAdLoader instance;
    private Context context;
    private DCloudAdManager.InitConfig initConfig;
    private AdProvider adProvider;

    private DCloudAdLoader() {
    }

    /**
     * Double-checked locking: the unsynchronized check keeps later calls lock-free, and the second
     * check inside the lock stops two racing threads from each creating a loader.
     */
    public static DCloudAdLoader getInstance() {
        if (instance == null) {
            synchronized (DCloudAdLoader.class) {
                if (instance == null) {
                    DCloudAdLoader loader = new DCloudAdLoader();
                    // The provider is set on the local object before the volatile write publishes
                    // it, so no caller can get the instance with a null provider.
                    loader.adProvider = new DefaultAdProvider();
                    instance = loader;
                }
            }
        }
        return instance;
    }

    /**
     * Returns null until setContext has been called; nothing in getInstance fills it.
     */
    public Context getContext() {
        return context;
    }

    public AdProvider getAdProvider() {
        return adProvider;
    }

    /**
     * Null until setInitConfig has been called.
     */
    public DCloudAdManager.InitConfig getInitConfig() {
        return initConfig;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setInitConfig(DCloudAdManager.InitConfig initConfig) {
        this.initConfig = initConfig;
    }

    @Override
    public boolean getPersonalAd(@NonNull Context context) {
        return AdUtil.getPersonalAd(context);
    }

    @Override
    public void loadDrawAd(@NonNull final Activity activity, @NonNull final DCloudAdSlot adSlot, @NonNull final DrawAdLoadListener listener) {
        // The callback is keyed by the slot's adpid; the numeric request type 2 is shared with the
        // feed, full-screen, interstitial and reward-video loads.
        AdRequestManager.getInstance().requestAd(activity, 2, new AdRequestManager.AdRequestCallback(adSlot.getAdpid()) {
            @Override
            public void onSuccess(JSONObject adObject) {
                // A missing or empty config is reported as error -5001 and no task is posted.
                if (adObject == null || adObject.length() == 0) {
                    listener.onError(-5001, AdErrorUtil.getErrorMsg(-5001));
                    return;
                }
                // The config must be stored on the slot before posting, because the task is built
                // from the slot and gets its settings from it.
                adSlot.setConfig(adObject);
                // Loading continues on the BackgroundThread handler rather than on whatever thread
                // delivered the callback.
                BackgroundThread.getHandler().post(new DrawAdTask(adSlot, activity, listener));
            }

            @Override
            public void onError(int code, String msg, boolean cache) {
                // Request errors go straight to the listener; the cache flag is dropped.
                listener.onError(code, msg);
            }
        });
    }

    @Override
    public void loadFeedAd(@NonNull Activity activity, @NonNull DCloudAdSlot adSlot, @NonNull FeedAdLoadListener listener) {
        // Same flow as loadDrawAd, ending in a FeedAdTask.
        AdRequestManager.getInstance().requestAd(activity, 2, new AdRequestManager.AdRequestCallback(adSlot.getAdpid()) {

            @Override
            public void onSuccess(JSONObject adObject) {
                if (adObject == null || adObject.length() == 0) {
                    listener.onError(-5001, AdErrorUtil.getErrorMsg(-5001));
                    return;
                }
                adSlot.setConfig(adObject);
                BackgroundThread.getHandler().post(new FeedAdTask(adSlot, activity, listener));
            }

            @Override
            public void onError(int code, String msg, boolean cache) {
                listener.onError(code, msg);
            }
        });
    }

    @Override
    public void loadFullScreenAd(@NonNull final Activity activity, @NonNull final DCloudAdSlot adSlot, @NonNull final FullScreenVideoAdLoadListener listener) {
        // Same flow as loadDrawAd, ending in a FullScreenAdTask.
        AdRequestManager.getInstance().requestAd(activity, 2, new AdRequestManager.AdRequestCallback(adSlot.getAdpid()) {

            @Override
            public void onSuccess(JSONObject adObject) {
                if (adObject == null || adObject.length() == 0) {
                    listener.onError(-5001, AdErrorUtil.getErrorMsg(-5001));
                    return;
                }
                adSlot.setConfig(adObject);
                BackgroundThread.getHandler().post(new FullScreenAdTask(adSlot, activity, listener));
            }

            @Override
            public void onError(int code, String msg, boolean cache) {
                listener.onError(code, msg);
            }
        });
    }

    @Override
    public void loadInterstitialAd(@NonNull final Activity activity, @NonNull final DCloudAdSlot adSlot, @NonNull final InterstitialAdLoadListener listener) {
        // Same flow as loadDrawAd, ending in an InterstitialAdTask.
        AdRequestManager.getInstance().requestAd(activity, 2, new AdRequestManager.AdRequestCallback(adSlot.getAdpid()) {
            @Override
            public void onSuccess(JSONObject adObject) {
                if (adObject == null || adObject.length() == 0) {
                    listener.onError(-5001, AdErrorUtil.getErrorMsg(-5001));
                    return;
                }
                adSlot.setConfig(adObject);
                BackgroundThread.getHandler().post(new InterstitialAdTask(adSlot, activity, listener));
            }

            @Override
            public void onError(int code, String msg, boolean cache) {
                listener.onError(code, msg);
            }
        });
    }

    @Override
    public void loadRewardVideoAd(@NonNull final Activity activity, @NonNull final DCloudAdSlot adSlot, @NonNull final RewardVideoAdLoadListener listener) {
        // Same flow as loadDrawAd, ending in a RewardVideoAdTask.
        AdRequestManager.getInstance().requestAd(activity, 2, new AdRequestManager.AdRequestCallback(adSlot.getAdpid()) {

            @Override
            public void onSuccess(JSONObject adObject) {
                if (adObject == null || adObject.length() == 0) {
                    listener.onError(-5001, AdErrorUtil.getErrorMsg(-5001));
                    return;
                }
                adSlot.setConfig(adObject);
                BackgroundThread.getHandler().post(new RewardVideoAdTask(adSlot, activity, listener));
            }

            @Override
            public void onError(int code, String msg, boolean cache) {
                listener.onError(code, msg);
            }
        });
    }

    @Override
    public void loadSplashAd(@NonNull final Activity activity, @NonNull SplashConfig splashConfig, @NonNull final SplashAdLoadListener listener) {
        // Splash uses request type 1 and a SplashRequestCallback; no slot adpid is passed because
        // the slot is only created once the config arrives.
        AdRequestManager.getInstance().requestAd(activity, 1, new AdRequestManager.SplashRequestCallback("") {
            // Shared between onSuccess, which creates the controller, and onAdList, which feeds ad
            // arrays into it.
            public SplashAdController splashController;

            @Override
            public void onError(int code, String msg, boolean cache) {
                // The base callback handles the error first, then the listener is told.
                super.onError(code, msg, cache);
                listener.onError(code, msg);
            }

            @Override
            public void onAdList(JSONArray adArray, boolean isCache) {
                // Copied to a local so that the null check and the call use the same reference; if
                // no controller exists yet, the ad list is not used.
                SplashAdController controller = splashController;
                if (controller != null) {
                    controller.startLoad(adArray, isCache);
                }
            }

            @Override
            public void onSuccess(JSONObject adObject) {
                // The base class sees every result, even an empty one, before the -5001 check
                // here.
                super.onSuccess(adObject);
                if (adObject == null || adObject.length() == 0) {
                    listener.onError(-5001, AdErrorUtil.getErrorMsg(-5001));
                    return;
                }
                try {
                    // Adds a fixed entry before the config goes to the slot; a JSONException from
                    // put is ignored and loading goes on without that entry.
                    adObject.put("577C71786D57", "splash");
                } catch (JSONException e) {
                }
                // Unlike the other loaders, the splash slot is built here and takes only width and
                // height from SplashConfig.
                DCloudAdSlot adSlot = new DCloudAdSlot.Builder().height(splashConfig.getHeight()).width(splashConfig.getWidth()).build();
                adSlot.setConfig(adObject);
                // The controller is stored before it is posted, so that onAdList calls arriving
                // later can forward arrays to it.
                splashController = new SplashAdController(adSlot, activity, listener);
                BackgroundThread.getHandler().post(splashController);
            }
        });
    }

    @Override
    public void setPersonalAd(@NonNull Context context, boolean personal) {
        // The flag is persisted through AdUtil first, so getPersonalAd reflects it even if pushing
        // it to the adapters fails.
        AdUtil.setPersonalAd(context, personal);
        Map<String, IAdAdapter> adapterMap = AdAdapterRegistry.getInstance().getAdapters();
        // Each adapter in the registry's current map gets the same flag.
        for (String key : adapterMap.keySet()) {
            IAdAdapter adapter = adapterMap.get(key);
            adapter.setPersonalAd(personal);
        }
    }

}
