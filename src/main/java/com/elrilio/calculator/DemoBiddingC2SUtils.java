package com.elrilio.calculator;

import com.qq.e.ads.AbstractAD;

/**
 * Client-side (C2S) bidding: reports the result of a bid to the TX ad service.
 */
public class DemoBiddingC2SUtils {
    /**
     * Reports that the ad won the bid at its own eCPM.
     */
    public static void reportBiddingWinLoss(AbstractAD ad) {
        ad.sendWinNotification(ad.getECPM());
    }
}
