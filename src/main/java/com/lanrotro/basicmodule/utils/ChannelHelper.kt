/*
 * Reads the CHANNEL meta-data from the manifest. It falls back to "official" when the value is
 * missing or empty, or when the lookup throws.
 */
package com.lanrotro.basicmodule.utils

import android.content.pm.PackageManager
import com.lanrotro.basicmodule.base.app.BaseApplication

object ChannelHelper {
    fun getChannel(): String = try {
        val ctx = BaseApplication.instance
        val info = ctx.packageManager.getApplicationInfo(ctx.packageName, PackageManager.GET_META_DATA)
        info.metaData?.get("CHANNEL")?.toString()?.takeIf { it.isNotEmpty() } ?: "official"
    } catch (e: Exception) {
        "official"
    }
}
