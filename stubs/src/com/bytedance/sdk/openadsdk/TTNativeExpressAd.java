// Stand-in for the com.bytedance.sdk.openadsdk ad SDK, written from the app's calls; it loads no ad.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTNativeExpressAd {
    View getExpressAdView();

    void render();

    void setInteractionListener(InteractionListener listener);

    void setDislikeCallback(DislikeCallback callback);

    /** A tap on the shown ad, and the ad closing. */
    interface InteractionListener {
        void onAdClicked();

        void onAdDismissed();
    }

    /** The user's "not interested" prompt: shown, and a reason chosen. */
    interface DislikeCallback {
        void onShow();

        void onSelected(boolean enforce);
    }
}
