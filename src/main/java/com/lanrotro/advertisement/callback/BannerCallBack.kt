/*
 * Receives banner failure, display, click and dislike events from showBannerAd.
 */
package com.lanrotro.advertisement.callback

interface BannerCallBack {
    fun onError(errorMessage: String)
    fun onAdShow()
    fun onAdClicked()
    fun onDislikeClick()
}
