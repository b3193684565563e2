package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationRewardManager;

import java.util.function.BiConsumer;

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
        TTRewardVideoAd ad = new TTRewardVideoAd(new MediationRewardManager(TTAdSdk.ecpm));
        answer(adSlot, listener::onError, () -> {
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        TTFullScreenVideoAd ad = new TTFullScreenVideoAd(new MediationRewardManager(TTAdSdk.ecpm));
        answer(adSlot, listener::onError, () -> {
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    /** Posts the load's callbacks, or its error when the failure switch is set (which it clears). */
    private void answer(AdSlot adSlot, BiConsumer<Integer, String> onError, Runnable onLoad) {
        boolean fail = TTAdSdk.failNextLoad;
        TTAdSdk.failNextLoad = false;
        handler.post(() -> {
            if (fail) {
                onError.accept(20001, "没有广告填充: " + adSlot.codeId);
            } else {
                onLoad.run();
            }
        });
    }
}
