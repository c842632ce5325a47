// Stand-in for the io.dcloud.ads ad network SDK (unreachable here): a channel loader; every load ends with "no ad".
package io.dcloud.ads.core.module;

import java.util.Observable;

import io.dcloud.ads.core.util.AdErrorUtil;
import io.dcloud.ads.model.AdItem;

public class BaseAdLoader extends Observable {
    // -1 loading, 1 loaded, 0 failed
    private int adStatus = -1;
    private String errorMsg;

    public void loadAd(AdItem item, Object extra) {
        adStatus = 0;
        errorMsg = AdErrorUtil.getErrorMsg(-5001);
        setChanged();
        notifyObservers(null);
    }

    public int getAdStatus() {
        return adStatus;
    }

    public boolean isNeedReport() {
        return false;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public Object getResult() {
        return null;
    }
}
