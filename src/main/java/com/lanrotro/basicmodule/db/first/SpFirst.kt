/*
 * Reads and writes the agreement flag in private sp_first preferences; isKnow is false until
 * saveIKnow(true) is applied.
 */
package com.lanrotro.basicmodule.db.first

import android.content.Context
import com.lanrotro.basicmodule.base.app.BaseApplication

/** Whether the user has agreed to the terms on first launch. */
object SpFirst {
    private const val KEY_KNOW = "is_know"

    /**
     * Looked up on each access, not cached.
     */
    private val sp get() = BaseApplication.instance.getSharedPreferences("sp_first", Context.MODE_PRIVATE)

    fun isKnow(): Boolean = sp.getBoolean(KEY_KNOW, false)

    fun saveIKnow(b: Boolean) {
        sp.edit().putBoolean(KEY_KNOW, b).apply()
    }
}
