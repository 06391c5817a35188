/*
 * Returns the screen width in pixels from the application's display metrics.
 */
package com.lanrotro.basicmodule.utils

import com.lanrotro.basicmodule.base.app.BaseApplication

object ScreenUtil {
    fun getScreenWidth(): Int = BaseApplication.instance.resources.displayMetrics.widthPixels
}
