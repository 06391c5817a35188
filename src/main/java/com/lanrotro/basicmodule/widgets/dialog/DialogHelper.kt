/*
 * Adds a DialogFragment tagged by its class name and skips activities that are finishing or
 * destroyed. State-loss commits let the dialog show even after state is saved.
 */
package com.lanrotro.basicmodule.widgets.dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

object DialogHelper {
    fun show(dialog: DialogFragment, activity: FragmentActivity) {
        if (activity.isFinishing || activity.isDestroyed) return
        activity.supportFragmentManager.beginTransaction()
            .add(dialog, dialog.javaClass.simpleName)
            .commitAllowingStateLoss()
    }
}
