package com.umeng.analytics;

/**
 * Stand-in for the Umeng analytics MobclickAgent (com.umeng.analytics; the served AAR loads native
 * code). The analytics service is not rebuilt: the page collection mode is accepted and nothing
 * is collected.
 */
public class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
