/*
 * Shows a toast through the application context, short unless told otherwise.
 */
package com.lanrotro.basicmodule.utils

import android.widget.Toast
import com.lanrotro.basicmodule.base.app.BaseApplication

object ToastUtil {
    fun showToast(msg: String, duration: Int = Toast.LENGTH_SHORT) {
        Toast.makeText(BaseApplication.instance, msg, duration).show()
    }
}
