// Stand-in for the com.bytedance.sdk.openadsdk ad SDK, written from the app's calls; it loads no ad.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    public static class Builder {
        /**
         * Ignores the app ID in this stub, unlike the ad SDK's builder, which keeps it in the
         * config used for init.
         */
        public Builder appId(String appId) { return this; }

        public Builder appName(String appName) { return this; }

        public TTAdConfig build() { return new TTAdConfig(); }
    }
}
