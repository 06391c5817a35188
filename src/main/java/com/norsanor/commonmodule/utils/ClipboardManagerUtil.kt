/*
 * Copies plain text to the system clipboard under the label "text".
 */
package com.norsanor.commonmodule.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.lanrotro.basicmodule.base.app.BaseApplication

object ClipboardManagerUtil {
    fun setPrimaryClip(text: String) {
        val cm = BaseApplication.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText("text", text))
    }
}
