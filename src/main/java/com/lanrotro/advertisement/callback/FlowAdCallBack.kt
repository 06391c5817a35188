/*
 * Receives feed ad events; loaded views, dislike choice and dismissal must be handled, and the
 * others default to nothing.
 */
package com.lanrotro.advertisement.callback

import android.view.View

abstract class FlowAdCallBack {
    abstract fun onAdViewLoad(adViews: List<View>)
    abstract fun onDisLikeSelected(view: View, enforce: Boolean)
    open fun onDisLikeShow() {}
    abstract fun onAdDismissed()
    open fun onAdClicked() {}
    open fun onError(errorMessage: String) {}
}
