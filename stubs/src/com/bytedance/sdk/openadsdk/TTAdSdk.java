// Stand-in for the com.bytedance.sdk.openadsdk ad SDK, written from the app's calls; it loads no ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    private static final int NO_AD_CODE = -1;
    private static final String NO_AD_MSG = "ad stand-in: no ad";
    private static final TTAdManager MANAGER = context -> new NoAdNative();

    private TTAdSdk() {}

    /**
     * Ignores its context and config and sets nothing up, where the real SDK initializes itself
     * with them.
     */
    public static void init(Context context, TTAdConfig adConfig) {}

    public static TTAdManager getAdManager() { return MANAGER; }

    /** Answers every load with the fail callback, posted on the main looper. */
    private static final class NoAdNative implements TTAdNative {
        private final Handler main = new Handler(Looper.getMainLooper());

        @Override
        public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
            main.post(() -> listener.onSplashLoadFail(new CSJAdError()));
        }

        @Override
        public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
            main.post(() -> listener.onError(NO_AD_CODE, NO_AD_MSG));
        }

        @Override
        public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
            main.post(() -> listener.onError(NO_AD_CODE, NO_AD_MSG));
        }
    }
}
