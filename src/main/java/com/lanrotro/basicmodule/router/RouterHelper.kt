/*
 * Wraps ARouter navigation by path, passing an optional bundle, plus a request code when a result
 * is wanted.
 */
package com.lanrotro.basicmodule.router

import android.app.Activity
import android.os.Bundle
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.lanrotro.basicmodule.base.app.BaseApplication

object RouterHelper {

    fun build(path: String): Postcard = ARouter.getInstance().build(path)

    fun start(path: String) {
        start(path, null)
    }

    /**
     * The bundle travels as the intent's extras; the current activity starts the page when there is one.
     */
    fun start(path: String, bundle: Bundle?) {
        build(path).with(bundle).navigation(BaseApplication.instance.getCurActivity() ?: BaseApplication.instance)
    }

    fun startForResult(activity: Activity, path: String, bundle: Bundle?, requestCode: Int) {
        // The result comes back to this activity's onActivityResult under requestCode, so the
        // caller must pass the activity that expects it.
        build(path).with(bundle).navigation(activity, requestCode)
    }
}
