package com.bytedance.sdk.openadsdk.mediation.manager;

/**
 * Stand-in for the CSJ ad SDK's mediation manager of a served ad: it holds the ad's eCPM until
 * it is destroyed.
 */
public class MediationRewardManager {
    private MediationAdEcpmInfo showEcpm;

    public MediationRewardManager(String ecpm) {
        showEcpm = new MediationAdEcpmInfo(ecpm);
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }

    public void destroy() {
        showEcpm = null;
    }
}
