// Stand-in for the com.bytedance.sdk.openadsdk ad SDK, written from the app's calls; it loads no ad.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    public static class Builder {
        /**
         * Ignores the code ID in this stub, unlike the ad SDK's builder, which stores it on the
         * slot it builds.
         */
        public Builder setCodeId(String codeId) { return this; }

        public Builder setExpressViewAcceptedSize(float width, float height) { return this; }

        public Builder setImageAcceptedSize(int width, int height) { return this; }

        public AdSlot build() { return new AdSlot(); }
    }
}
