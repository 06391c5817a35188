/*
 * Forwards debug messages to Android's Log under the given tag.
 */
package com.lanrotro.log

import android.util.Log

object KLog {
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
