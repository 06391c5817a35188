/*
 * Reads the screen size from the context's display metrics and converts pixels to dp.
 */
package com.elletra.mod_main.utils

import android.content.Context

object UIUtils {
    fun getScreenWidthDp(context: Context): Float {
        val dm = context.resources.displayMetrics
        return dm.widthPixels / dm.density
    }

    fun getScreenWidthInPx(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /**
     * Adding 0.5 before truncating rounds non-negative values, e.g. 5 px at density 2 gives 3.
     */
    fun px2dip(context: Context, pxValue: Int): Int =
        (pxValue / context.resources.displayMetrics.density + 0.5f).toInt()
}
