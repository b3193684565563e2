package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the CSJ ad SDK's ad slot: the code id and orientation of the ad to load.
 */
public class AdSlot {
    final String codeId;
    final int orientation;

    private AdSlot(Builder builder) {
        codeId = builder.codeId;
        orientation = builder.orientation;
    }

    public static class Builder {
        private String codeId;
        private int orientation;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
