package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.AbstractAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the TX ad SDK's interstitial ad. A show opens, exposes and closes it at once; a
 * destroyed ad sends no more callbacks.
 */
public class UnifiedInterstitialAD extends AbstractAD {
    private final UnifiedInterstitialADListener listener;
    private VideoOption videoOption;
    private boolean destroyed;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    @Override
    protected void onLoaded() {
        listener.onADReceive();
    }

    @Override
    protected void onLoadFailed(AdError error) {
        listener.onNoAD(error);
    }

    @Override
    protected void post(Runnable callbacks) {
        super.post(() -> {
            if (!destroyed) {
                callbacks.run();
            }
        });
    }

    public void show() {
        post(() -> {
            listener.onADOpened();
            listener.onADExposure();
            listener.onADClosed();
        });
    }

    /** A shown interstitial has already closed itself, so nothing is left open. */
    public void close() {
    }

    public void destroy() {
        destroyed = true;
    }
}
