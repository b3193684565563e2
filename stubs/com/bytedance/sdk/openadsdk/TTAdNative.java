package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationRewardManager;

/**
 * Stand-in for the CSJ ad SDK's ad loader. A load answers on the main looper: the load callback,
 * then both cached callbacks with the ad, or onError when {@link TTAdSdk#failNextLoad} is set.
 */
public class TTAdNative {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        String error = takeError(adSlot);
        TTRewardVideoAd ad = new TTRewardVideoAd(new MediationRewardManager(TTAdSdk.ecpm));
        handler.post(() -> {
            if (error != null) {
                listener.onError(20001, error);
            } else {
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(ad);
            }
        });
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        String error = takeError(adSlot);
        TTFullScreenVideoAd ad = new TTFullScreenVideoAd(new MediationRewardManager(TTAdSdk.ecpm));
        handler.post(() -> {
            if (error != null) {
                listener.onError(20001, error);
            } else {
                listener.onFullScreenVideoAdLoad(ad);
                listener.onFullScreenVideoCached();
                listener.onFullScreenVideoCached(ad);
            }
        });
    }

    /** Consumes the failure switch; the message names the slot that got no ad. */
    private static String takeError(AdSlot adSlot) {
        if (!TTAdSdk.failNextLoad) {
            return null;
        }
        TTAdSdk.failNextLoad = false;
        return "没有广告填充: " + adSlot.codeId;
    }
}
