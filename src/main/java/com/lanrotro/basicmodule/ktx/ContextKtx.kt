/*
 * Shows short toasts, and launches another installed app by package name, showing a toast instead
 * when that app has no launch intent.
 */
package com.lanrotro.basicmodule.ktx

import android.content.Context
import android.content.Intent
import android.widget.Toast

fun Context.toast(msg: String) = Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()

fun openAPP(context: Context, packageName: String) {
    val intent = context.packageManager.getLaunchIntentForPackage(packageName)
    if (intent == null) {
        context.toast("未安装该应用")
        return
    }
    // A context that is not an activity needs a new task to start an activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}
