// Stand-in for the io.dcloud.ads ad network SDK (unreachable here): the SDK's own channel adapter.
package io.dcloud.ads.sdk.impl.dcloud;

import android.app.Activity;

import io.dcloud.ads.core.adapter.IAdAdapter;
import io.dcloud.ads.core.entry.DCloudAdSlot;
import io.dcloud.ads.core.module.BaseAdLoader;

public class DCloudAdAdapter implements IAdAdapter {

    @Override
    public void setPersonalAd(boolean personal) {
    }

    @Override
    public BaseAdLoader getAd(Activity activity, DCloudAdSlot adSlot) {
        return new DCloudAdLoader();
    }
}
