package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.ads.AbstractAD;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the TX ad SDK's reward video ad. A show plays it through at once: shown, exposed,
 * rewarded, completed, closed.
 */
public class RewardVideoAD extends AbstractAD {
    private final String posId;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.posId = posId;
        this.listener = listener;
    }

    @Override
    protected void onLoaded() {
        listener.onADLoad();
    }

    @Override
    protected void onLoadFailed(AdError error) {
        listener.onError(error);
    }

    public void showAD() {
        Map<String, Object> reward = new HashMap<>();
        reward.put("posId", posId);
        post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onReward(reward);
            listener.onVideoComplete();
            listener.onADClose();
        });
    }
}
