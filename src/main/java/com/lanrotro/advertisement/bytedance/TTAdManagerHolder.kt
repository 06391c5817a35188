/*
 * Starts the ad SDK with AdConfigManager's app ID and the app's label as its name; get may return
 * null, which callers treat as not initialized.
 */
package com.lanrotro.advertisement.bytedance

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.lanrotro.advertisement.config.AdConfigManager

object TTAdManagerHolder {
    fun init(context: Context) {
        val appName = context.applicationInfo.loadLabel(context.packageManager).toString()
        TTAdSdk.init(context, TTAdConfig.Builder().appId(AdConfigManager.instance.appId).appName(appName).build())
    }

    fun get(): TTAdManager? = TTAdSdk.getAdManager()
}
