package com.qq.e.comm.listeners;

/**
 * Stand-in for the TX ad SDK's callback for a complaint about an ad.
 */
public interface NegativeFeedbackListener {
    void onComplainSuccess();
}
