// Stand-in for the io.dcloud.ads ad network SDK (unreachable here): a channel adapter.
package io.dcloud.ads.core.adapter;

import android.app.Activity;

import io.dcloud.ads.core.entry.DCloudAdSlot;
import io.dcloud.ads.core.module.BaseAdLoader;

public interface IAdAdapter {
    void setPersonalAd(boolean personal);

    BaseAdLoader getAd(Activity activity, DCloudAdSlot adSlot);
}
