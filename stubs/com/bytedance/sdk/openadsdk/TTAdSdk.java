package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the CSJ ad SDK, an ad service that is not rebuilt here: its entry point hands out
 * the ad loader and holds what the service would decide, the eCPM of the ads it serves and
 * whether the next load fails.
 */
public class TTAdSdk {
    /** The eCPM that each served ad reports. */
    public static String ecpm = "0";
    /** When set, the next load fails through the listener's onError. */
    public static boolean failNextLoad;
    private static final TTAdSdk AD_MANAGER = new TTAdSdk();

    public static TTAdSdk getAdManager() {
        return AD_MANAGER;
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
