// Stand-in for the io.dcloud.ads ad network SDK (unreachable here): ad types by their config name.
package io.dcloud.ads.core.util;

public enum AdType {
    AD_NONE(""),
    AD_SPLASH("splash");

    private final String type;

    AdType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public static AdType getAdType(String type) {
        for (AdType adType : values()) {
            if (adType.type.equals(type)) {
                return adType;
            }
        }
        return AD_NONE;
    }
}
