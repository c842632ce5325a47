// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent): no analytics service here, nothing is sent.
package com.umeng.analytics;

public class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onProfileSignIn(String userId) {
    }

    public static void onProfileSignOff() {
    }
}
