// Stand-in for the io.dcloud.ads ad network SDK (unreachable here): the ad slot bean.
package io.dcloud.ads.core.entry;

import org.json.JSONObject;

import io.dcloud.ads.core.util.AdType;

public class DCloudAdSlot {
    private String adpid;
    private String userId;
    private String extra;
    private int count = 1;
    private boolean videoSoundEnable;
    private int orientation = 1;
    private int width;
    private int height;
    private JSONObject config;
    private AdType type;
    private String ei;

    public String getAdpid() {
        return adpid;
    }

    public void setAdpid(String adpid) {
        this.adpid = adpid;
    }

    public String getUserId() {
        return userId;
    }

    public String getExtra() {
        return extra;
    }

    public int getCount() {
        return count;
    }

    public boolean isVideoSoundEnable() {
        return videoSoundEnable;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public JSONObject getConfig() {
        return config;
    }

    public void setConfig(JSONObject config) {
        this.config = config;
    }

    public void setType(AdType type) {
        this.type = type;
    }

    public String getEI() {
        return ei;
    }

    public static class Builder {
        private final DCloudAdSlot slot = new DCloudAdSlot();

        public Builder adpid(String adpid) {
            slot.adpid = adpid;
            return this;
        }

        public Builder width(int width) {
            slot.width = width;
            return this;
        }

        public Builder height(int height) {
            slot.height = height;
            return this;
        }

        public DCloudAdSlot build() {
            return slot;
        }
    }
}
