/*
 * Loads express ads through the open ad SDK's manager from TTAdManagerHolder. fetchFlowAd renders
 * up to count feed ads and hands their views to a FlowAdCallBack. showBannerAd renders one banner
 * into a container and reports to a BannerCallBack. Both report "ad sdk not initialized" and load
 * nothing when the manager is null.
 */
package com.lanrotro.advertisement.bytedance

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.lanrotro.advertisement.callback.BannerCallBack
import com.lanrotro.advertisement.callback.FlowAdCallBack

class BytedanceAdPlug private constructor() {

    companion object {
        /**
         * Created once with the companion; the private constructor leaves this as the only
         * instance.
         */
        val instance: BytedanceAdPlug? = BytedanceAdPlug()
    }

    /** width/height are the express size in dp; at most count rendered views are handed over. */
    fun fetchFlowAd(
        activity: Activity, codeId: String, width: Float, height: Float, count: Int, callback: FlowAdCallBack
    ) {
        val adNative = TTAdManagerHolder.get()?.createAdNative(activity)
        if (adNative == null) {
            callback.onError("ad sdk not initialized")
            return
        }
        // Unlike showBannerAd, no pixel conversion is done here.
        val slot = AdSlot.Builder().setCodeId(codeId).setExpressViewAcceptedSize(width, height).build()
        adNative.loadNativeExpressAd(slot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String?) {
                callback.onError(message ?: "error $code")
            }

            override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
                // A null list counts as empty, and count must not be negative, as take throws.
                // With 5 ads and count 3, the first 3 are used and the rest dropped.
                val list = ads.orEmpty().take(count)
                list.forEach { ad ->
                    ad.setInteractionListener(object : TTNativeExpressAd.InteractionListener {
                        override fun onAdClicked() = callback.onAdClicked()
                        override fun onAdDismissed() = callback.onAdDismissed()
                    })
                    ad.setDislikeCallback(object : TTNativeExpressAd.DislikeCallback {
                        override fun onShow() = callback.onDisLikeShow()
                        // The dislike reports the ad's own view, so the caller knows which one to
                        // remove.
                        override fun onSelected(enforce: Boolean) = callback.onDisLikeSelected(ad.expressAdView, enforce)
                    })
                    ad.render()
                }
                // The views are handed over right after render is requested, without waiting for
                // it to finish.
                callback.onAdViewLoad(list.map { it.expressAdView })
            }
        })
    }

    /** width/height are in px; the banner replaces the container's content. */
    fun showBannerAd(
        activity: Activity, codeId: String, container: FrameLayout, callback: BannerCallBack, width: Int, height: Int
    ) {
        val adNative = TTAdManagerHolder.get()?.createAdNative(activity)
        if (adNative == null) {
            callback.onError("ad sdk not initialized")
            // Clearing the container on failure leaves no stale banner behind.
            container.removeAllViews()
            return
        }
        val density = activity.resources.displayMetrics.density
        // Pixels become dp by dividing by density: 1080 by 150 px at density 3.0 gives 360 by 50
        // dp.
        val slot = AdSlot.Builder().setCodeId(codeId)
            .setExpressViewAcceptedSize(width / density, height / density).build()
        adNative.loadBannerExpressAd(slot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String?) {
                callback.onError(message ?: "error $code")
                container.removeAllViews()
            }

            override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
                val ad = ads?.firstOrNull()
                if (ad == null) {
                    // An empty result goes through onError, so it is reported and the container
                    // cleared the same way.
                    onError(-1, "no ad")
                    return
                }
                ad.setInteractionListener(object : TTNativeExpressAd.InteractionListener {
                    override fun onAdClicked() = callback.onAdClicked()
                    // Dismissals and dislike-window openings are ignored for banners.
                    override fun onAdDismissed() {}
                })
                ad.setDislikeCallback(object : TTNativeExpressAd.DislikeCallback {
                    override fun onShow() {}
                    override fun onSelected(enforce: Boolean) = callback.onDislikeClick()
                })
                ad.render()
                val view: View = ad.expressAdView
                (view.parent as? ViewGroup)?.removeView(view)
                container.removeAllViews()
                container.addView(view)
                callback.onAdShow()
            }
        })
    }
}
