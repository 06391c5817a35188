/*
 * Holds overridable ad unit identifiers plus two process-wide switches for debug mode and turning
 * ads on.
 */
package com.lanrotro.advertisement.config

open class AdConfig {
    open val appId = "YOUR_APP_ID"

    // 开屏广告
    open val splash = "YOUR_SPLASH_AD_ID"

    // 加速首页插屏广告
    open val mainInsertInfo = "YOUR_MAIN_INSERT_AD_ID"

    // 首页横条广告
    open val mainBanner = "YOUR_MAIN_BANNER_AD_ID"

    // 加速详情插屏广告
    open val acceleratorInsertInfo = "YOUR_ACCELERATOR_INSERT_AD_ID"

    /**
     * Both flags start false and are plain mutable globals.
     */
    companion object {
        var IS_DEBUG: Boolean = false
        var OPEN_AD: Boolean = false
    }

}
