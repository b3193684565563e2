package com.qq.e.ads;

import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the TX ad SDK, an ad service that is not rebuilt here: what its ads share. It holds
 * what the service would decide, the eCPM of the ads it serves and whether the next load fails,
 * and it takes the bid results that the app reports. Callbacks come on the main looper.
 */
public abstract class AbstractAD {
    /** The eCPM, in cents, that each served ad bids. */
    public static int ecpm;
    /** When set, the next load fails through the listener's error callback. */
    public static boolean failNextLoad;
    /** The price of the last won bid reported to the service, -1 before any. */
    public static int reportedWinPrice = -1;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private NegativeFeedbackListener negativeFeedbackListener;

    public void setNegativeFeedbackListener(NegativeFeedbackListener listener) {
        negativeFeedbackListener = listener;
    }

    public int getECPM() {
        return ecpm;
    }

    /** Reports that this ad won the bid at the given price. */
    public void sendWinNotification(int price) {
        reportedWinPrice = price;
    }

    public void loadAD() {
        boolean fail = failNextLoad;
        failNextLoad = false;
        post(() -> {
            if (fail) {
                onLoadFailed(new AdError(5004, "没有广告"));
            } else {
                onLoaded();
            }
        });
    }

    protected void post(Runnable callbacks) {
        handler.post(callbacks);
    }

    protected abstract void onLoaded();

    protected abstract void onLoadFailed(AdError error);
}
