/*
 * Opens a QQ chat with the given number through its URI scheme, and shows a toast when no app
 * handles it.
 */
package com.lanrotro.basicmodule.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

object TencentHelper {
    fun startQqChat(qq: String, activity: Activity) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=$qq")))
        } catch (e: ActivityNotFoundException) {
            ToastUtil.showToast("请先安装QQ")
        }
    }
}
