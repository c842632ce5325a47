/*
 * Aggregates ad loading across several channels for one ad slot. run parses the slot's raw config
 * into an ordered list of channel items. loadAds then finds an adapter for each item and starts
 * its loader, either all at once (style id "0") or one at a time. The manager observes every
 * loader it starts; update collects their outcomes, reports the per-loader results and ends in
 * onSuccess or onError. pendingChannels, loaders and loaderResults are shared between the loading
 * methods and update, so parseConfig must succeed before loadAds, and loadAds must run before any
 * update arrives.
 */
package io.dcloud.ads.manager;

import android.app.Activity;
import android.text.TextUtils;

import io.dcloud.ads.registry.AdAdapterRegistry;
import io.dcloud.ads.internal.sdk.base.BaseAdController;
import io.dcloud.ads.internal.sdk.channel.ChannelRegistry;
import io.dcloud.ads.model.AdInfo;
import io.dcloud.ads.model.AdItem;
import io.dcloud.ads.internal.sdk.loader.SplashAdLoader;
import io.dcloud.ads.internal.sdk.provider.ChannelProvider;
import io.dcloud.ads.util.AdWeightPicker;
import io.dcloud.ads.util.LogUtils;
import io.dcloud.ads.core.adapter.IAdAdapter;
import io.dcloud.ads.core.entry.DCloudAdSlot;
import io.dcloud.ads.core.module.BaseAdLoader;
import io.dcloud.ads.core.util.AdErrorUtil;
import io.dcloud.ads.core.util.AdType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 多渠道广告聚合加载流程控制。
 */
public abstract class AdLoaderManager extends BaseAdController implements Observer, Runnable {
    /**
     * Concurrent mode only: the last arg each loader passed to update, keyed by loader, used as
     * the winner's success payload.
     */
    private Map<BaseAdLoader, Object> loaderResults = new HashMap<>();
    /**
     * Items not yet started; serial mode removes from the front, concurrent mode iterates it
     * without removing.
     */
    private List<AdItem> pendingChannels;
    private Map<String, IAdAdapter> adapters;
    private Activity activity;
    private AdInfo adConfig;
    public AdType adType = AdType.AD_NONE;
    /**
     * "0" selects concurrent handling in update, any other value serial; it stays "1" until
     * loadAds reads the style id.
     */
    private String loadOrder = "1";
    /**
     * Every loader started, in start order; the concurrent winner is chosen by this order, not by
     * finishing time.
     */
    private List<BaseAdLoader> loaders = new ArrayList<>();
    private DCloudAdSlot adSlot;
    private Map<String, ChannelProvider> channelProviders;
    /**
     * Checked only in the concurrent branch of update; the serial branch calls onSuccess without
     * it.
     */
    private boolean succeeded;

    public AdLoaderManager(DCloudAdSlot adSlot, Activity activity) {
        this.adSlot = adSlot;
        this.activity = activity;
    }

    public void loadAds() {
        LogUtils.info("uniAd", "ord:" + this.loadOrder);
        adapters = AdAdapterRegistry.getInstance().getAdapters();
        // putAll replaces registry entries with the same key, so subclass adapters take
        // precedence.
        Map<String, IAdAdapter> extraAdapters = this.getExtraAdapters();
        if(extraAdapters != null){
            adapters.putAll(extraAdapters);
        }
        this.channelProviders = ChannelRegistry.getInstance().getProviders();
        if (adapters.size() > 0) {
            this.pendingChannels = adConfig.getItems();
            if (adConfig.getItems().size() > 0) {
                // Set before any loader starts, so update already sees the right mode when the
                // first result arrives.
                loadOrder = adConfig.getStyleId();
                if (loadOrder.equals("0")) {
                    //并发聚合
                    loadAllChannels();
                } else {
                    //串行聚合
                    loadNextLoader();
                    // loadNextLoader skips items that yield no loader, so an empty list means no
                    // item could start at all.
                    if (!loaders.isEmpty()) {
                        return;
                    }
                    onError(-5012, AdErrorUtil.getErrorMsg(-5012));
                }
            } else {
                onError(-5003, AdErrorUtil.getErrorMsg(-5003));
            }
        } else {
            onError(-5004, AdErrorUtil.getErrorMsg(-5004));
        }
    }

    /**
     * Hook for subclasses; null means only the registry's adapters are used.
     */
    public Map<String, IAdAdapter> getExtraAdapters(){
        return null;
    }

    public void loadNextLoader() {
        // Starts at most one loader per call; items with no adapter or no loader are dropped and
        // the next is tried by recursion, so one call may use up several items.
        if (pendingChannels.isEmpty()) {
            return;
        }
        AdItem item = pendingChannels.remove(0);
        IAdAdapter adapter = adapters.get(item.getKey());
        // A key with no adapter of its own but a registered channel provider falls back to the
        // "dcloud" adapter.
        if(adapter == null && this.channelProviders.containsKey(item.getKey())){
            adapter = adapters.get("dcloud");
        }
        if (adapter != null) {
            BaseAdLoader loader = adapter.getAd(activity, adSlot);
            if (loader != null) {
                if(loader instanceof SplashAdLoader){
                    // The provider may be null when the key was resolved directly without a
                    // registered provider.
                    ChannelProvider provider = channelProviders.get(item.getKey());
                    ((SplashAdLoader)loader).setProvider(provider,item.getKey());
                }
                loaders.add(loader);
                // Observer is registered before loadAd, so a status change raised during loadAd
                // still reaches update.
                loader.addObserver(this);
                loader.loadAd(item, null);
                onLoaderReady(loader);
                return;
            }
        }
        loadNextLoader();
    }

    @Override
    public void run() {
        // loadAds runs only after parseConfig has assigned adConfig and set the slot type.
        if (parseConfig()) {
            loadAds();
        }
    }

    public boolean parseConfig() {
        if (adSlot.getConfig() == null || adSlot.getConfig().length() == 0) {
            // The raw config is cleared on every path past this check, including failures, so it
            // is parsed at most once from the slot.
            adSlot.setConfig(null);
            onError(-5002, AdErrorUtil.getErrorMsg(-5002) + adSlot.getAdpid());
            return false;
        }
        AdInfo config = new AdInfo.Builder().setSlot(adSlot).build(adSlot.getConfig());
        adSlot.setConfig(null);
        adSlot.setAdpid(config.getAdpid());

        String slotId = config.getSlotId();
        if (TextUtils.isEmpty(slotId)) {
            //广告配置错误
            onError(-5003, AdErrorUtil.getErrorMsg(-5003));
            return false;
        }
        List<String> slotIds;
        try {
            List<String> s1 = new ArrayList<>();
            // The slot id is comma-separated, e.g. "a,b" becomes ["a","b"]; a single id skips
            // weighted ordering.
            s1.addAll(Arrays.asList(TextUtils.split(slotId, ",")));
            slotIds = s1;
        } catch (Exception e) {
            slotIds = new ArrayList<>();
        }
        if (slotIds.size() > 1) {
            JSONObject config_ext = config.getJson();
            JSONObject ad_ext = config.getConfigJson();
            slotIds = AdWeightPicker.orderAds(activity, slotIds, adSlot.getAdpid(), config_ext, ad_ext);
        }
        if (slotIds.isEmpty()) {
            onError(-5003, AdErrorUtil.getErrorMsg(-5003));
            return false;
        }
        config.buildItems(slotIds);
        adConfig = config;
        // adType is the field a subclass sets; a config of a different type is rejected with
        // -5011.
        if (adConfig.getAdType() != adType) {
            onError(-5011, AdErrorUtil.getErrorMsg(-5011));
            return false;
        }
        adSlot.setType(adType);
        return true;
    }

    public void loadAllChannels() {
        // Every item is started at once; items without a loader are skipped silently and -5012 is
        // raised only when none started.
        for (AdItem item : pendingChannels) {
            IAdAdapter adapter = adapters.get(item.getKey());
            if(adapter == null && channelProviders.containsKey(item.getKey())){
                adapter = adapters.get("dcloud");
            }
            if (adapter != null) {
                BaseAdLoader loader = adapter.getAd(activity, adSlot);
                if (loader != null) {
                    if(loader instanceof SplashAdLoader){
                        ChannelProvider provider = channelProviders.get(item.getKey());
                        ((SplashAdLoader)loader).setProvider(provider,item.getKey());
                    }
                    loaders.add(loader);
                    loader.addObserver(this);
                    loader.loadAd(item, null);
                    onLoaderReady(loader);
                }
            }
        }
        if (loaders.isEmpty()) {
            onError(-5012, AdErrorUtil.getErrorMsg(-5012));
        }

    }

    public void onLoaderReady(BaseAdLoader loader) {

    }

    @Override
    public void update(Observable o, Object arg) {
        // Concurrent mode: status -1 means still loading, 1 loaded and 0 failed. Only the first
        // loaded loader in list order may win, and only once every loader before it has settled.
        // It wins once: later updates may still send the report but do not call onSuccess again.
        if (loadOrder.equals("0")) {
            //并发聚合
            BaseAdLoader source = (BaseAdLoader) o;
            loaderResults.put(source, arg);
            boolean allSettled = true;
            BaseAdLoader ready = null;
            StringBuilder errorMsg = new StringBuilder();
            errorMsg.append(AdErrorUtil.getErrorMsg(-5005));
            // Example: loaders [A failed, B loaded, C loading] gives ready = B with A's error
            // collected; C is never reached here.
            for (BaseAdLoader loader : loaders) {
                int status = loader.getAdStatus();
                if (-1 == status) {
                    // 仍有渠道在加载中，等待其结果
                    return;
                }
                if (1 == status) {
                    ready = loader;
                    break;
                }
                if (0 == status) {
                    if (loader.isNeedReport()) {
                        errorMsg.append(loader.getErrorMsg());
                        errorMsg.append(",");
                    }
                }
            }
            JSONArray result = new JSONArray();
            // Unlike the first pass, this one sees loaders after the winner; in the example C is
            // still loading, so no report is sent yet, but B still wins below.
            for (BaseAdLoader loader : loaders) {
                int status = loader.getAdStatus();
                if (-1 == status) {
                    allSettled = false;
                    break;
                }
                if (1 == status || 0 == status) {
                    if (loader.isNeedReport()) {
                        result.put(loader.getResult());
                    }
                }
            }
            if (allSettled) {
                report(adType.getType(), adSlot.getAdpid(), loadOrder, adSlot.getEI(), result);
            }
            // When C later settles, update runs again, sends the report and finds B again, but
            // succeeded blocks a second onSuccess.
            if (ready != null && !succeeded) {
                succeeded = true;
                Object arg1 = loaderResults.get(ready);
                onSuccess(arg1 != null ? arg1 : ready);
            }
            // Reaching this point with no winner means no loader was still loading and none had
            // status 1, so all failed.
            if (ready == null) {
                onError(-5005, errorMsg.toString());
            }
        } else {
            BaseAdLoader ready = (BaseAdLoader) o;
            // Serial success reports every started loader, including earlier failures, and uses
            // the loader itself when arg is null.
            if (ready.getAdStatus() == 1) {
                JSONArray result = new JSONArray();
                for (BaseAdLoader loader : loaders) {
                    if (loader.isNeedReport()) {
                        result.put(loader.getResult());
                    }
                }
                report(adType.getType(), adSlot.getAdpid(), loadOrder, adSlot.getEI(), result);

                onSuccess(arg == null ? ready : arg);
            } else {
                // If channels remain, the next one is started; the second check covers
                // loadNextLoader dropping every remaining item without starting one, which then
                // ends in -5005.
                if (!reportFailure()) {
                    loadNextLoader();
                    reportFailure();
                }
            }
        }
    }

    /**
     * Returns true only when it has sent the report and raised the error; false when items remain
     * or a loader is still loading.
     */
    private boolean reportFailure() {
        if (pendingChannels.isEmpty()) {
            JSONArray result = new JSONArray();
            StringBuilder errorMsg = new StringBuilder();
            errorMsg.append(AdErrorUtil.getErrorMsg(-5005));
            for (BaseAdLoader loader : loaders) {
                if (loader.getAdStatus() == -1) {
                    return false;
                }
                if (loader.isNeedReport()) {
                    errorMsg.append(loader.getErrorMsg());
                    errorMsg.append(",");
                    result.put(loader.getResult());
                }
            }
            report(adType.getType(), adSlot.getAdpid(), loadOrder, adSlot.getEI(), result);
            onError(-5005, errorMsg.toString());
            return true;
        }
        return false;
    }

    /**
     * Empty hooks; subclasses override them to deliver the final outcome.
     */
    public synchronized void onError(int errorCode, String errorMsg) {
    }

    public synchronized void onSuccess(Object result) {
    }

    @Override
    public boolean isAdConfigEnabled() {
        // Reads adConfig, which parseConfig assigns, so this depends on a successful parse.
        return "1".equals(adConfig.getSlotExtra());
    }


    @Override
    public Activity getActivity() {
        return activity;
    }

    public List<BaseAdLoader> getLoaders() {
        // Returns the live list itself, not a copy, so callers see loaders added later.
        return loaders;
    }

}
