/*
 * Compares the current time with a saved timestamp against a one-day interval.
 */
package com.norsanor.commonmodule.sp

/** When the start-up permission notice was last shown; it is due again after a day. */
object SpTime {
    private const val KEY = "permission_time"
    private const val INTERVAL = 24 * 60 * 60 * 1000L

    /**
     * A time never saved reads as 0, so the notice is due at once.
     */
    fun isShowPermission(): Boolean = System.currentTimeMillis() - SpStore.sp.getLong(KEY, 0) >= INTERVAL

    fun saveTime() {
        SpStore.sp.edit().putLong(KEY, System.currentTimeMillis()).apply()
    }
}
