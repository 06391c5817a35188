/*
 * Formats a count of seconds as HH:MM:SS, and epoch millis by a date pattern in the default
 * locale.
 */
package com.lanrotro.basicmodule.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {
    /**
     * Example: 3725 gives "01:02:05"; hours don't wrap, so 90000 gives "25:00:00".
     */
    fun getCountDown(seconds: Long): String =
        String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)

    fun getStrTime(millis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))
}
