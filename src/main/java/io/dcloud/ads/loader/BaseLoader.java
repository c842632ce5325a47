/*
 * Gives each ad-type loader its activity and the ad manager from DCloudAdLoader.getInstance(), and
 * keeps one public loading flag against overlapping loads. Subclasses call beginLoad before a
 * request and clear the flag with setLoading once a load callback arrives.
 */
package io.dcloud.ads.loader;

import android.app.Activity;

import io.dcloud.ads.core.entry.DCloudAdSlot;
import io.dcloud.ads.core.util.AdErrorUtil;
import io.dcloud.ads.core.v2.base.DCBaseAdLoadListener;

public class BaseLoader {
    private Activity activity;
    private DCloudAdLoader adManager;
    /**
     * Only beginLoad and setLoading change it here; if no callback ever arrives it stays true and
     * each later beginLoad fails.
     */
    public boolean loading = false;

    public BaseLoader(Activity activity) {
        this.activity = activity;
        DCloudAdLoader adLoader = DCloudAdLoader.getInstance();
        // An already set context is kept; this activity is used only when there is none.
        if (adLoader.getContext() == null) {
            adLoader.setContext(activity);
        }
        this.adManager = adLoader;
    }

    public Activity getActivity() {
        return activity;
    }
    public DCloudAdLoader getAdManager() {
        return adManager;
    }


    // Reports -5017 while a load is still running and -5014 when the activity or slot is missing.
    public boolean  beginLoad(DCloudAdSlot adSlot, DCBaseAdLoadListener loadListener) {
        if (loading) {
            if (loadListener != null) loadListener.onError(-5017, AdErrorUtil.getErrorMsg(-5017));
            return false;
        }
        if (getActivity() == null || adSlot == null) {
            if (loadListener != null) loadListener.onError(-5014, AdErrorUtil.getErrorMsg(-5014));
            loading = false;
            return false;
        }
        loading = true;
        return true;
    }

    public void  setLoading(boolean loading) {
        this.loading=loading;

    }
}
