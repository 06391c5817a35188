/*
 * Shows a version-update dialog built from UpdateInfo, and opens the download url in a viewer
 * activity when the positive button is pressed.
 */
package com.lanrotro.basicmodule.update

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.lanrotro.basicmodule.update.http.UpdateInfo

/** Type 1 may be postponed; type 2 is forced: no negative button, not cancelable, stays open. */
class UpdateHelper(private val activity: Activity) {
    fun update(info: UpdateInfo) {
        val builder = AlertDialog.Builder(activity)
            .setTitle("发现新版本 ${info.version_name ?: ""}")
            .setMessage(info.content ?: "")
            .setCancelable(info.type != 2)
            .setPositiveButton("立即更新", null)
        if (info.type == 1) builder.setNegativeButton("以后再说", null)
        val dialog = builder.show()
        // The listener is replaced after show(), because getButton returns the button only once
        // the dialog is shown. Replacing it also stops the automatic dismiss, so a forced dialog
        // stays open after the tap.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            // A null url does nothing, and runCatching swallows a failure such as no app handling
            // the url.
            info.url?.let { url ->
                runCatching { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
            }
            if (info.type != 2) dialog.dismiss()
        }
    }
}
