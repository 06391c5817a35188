/*
 * Reads the app's label, version code and version name from its own package info.
 */
package com.lanrotro.basicmodule.utils

import android.content.pm.PackageInfo
import com.lanrotro.basicmodule.base.app.BaseApplication

object VersionUtils {
    private fun info(): PackageInfo =
        BaseApplication.instance.let { it.packageManager.getPackageInfo(it.packageName, 0) }

    fun getAppName(): String =
        BaseApplication.instance.let { it.applicationInfo.loadLabel(it.packageManager).toString() }

    @Suppress("DEPRECATION")
    fun getVersionCode(): Int = info().versionCode

    /**
     * A missing version name becomes an empty string.
     */
    fun getVersionName(): String = info().versionName ?: ""
}
