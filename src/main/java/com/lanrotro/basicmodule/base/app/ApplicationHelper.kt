/*
 * Application startup: registers ARouter route groups, starts ARouter, and starts the ad SDK only
 * if the first-launch agreement is already saved. Otherwise initApplicationLazy must be called
 * once the user agrees.
 */
package com.lanrotro.basicmodule.base.app

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.lanrotro.advertisement.bytedance.TTAdManagerHolder
import com.lanrotro.basicmodule.db.first.SpFirst

object ApplicationHelper {

    /** Route groups are registered by hand: there are no dex files to scan for them. */
    private val ROUTE_GROUPS = arrayOf("arouter", "my", "login", "vip", "basic_module")

    fun initAttachBaseContext(base: Context) {
    }

    fun initApplication(app: Application) {
        for (group in ROUTE_GROUPS) {
            // Each group maps to a class name; group vip loads ARouter$$Group$$vip. A missing
            // class throws and stops startup.
            val instance = Class.forName("com.alibaba.android.arouter.routes.ARouter\$\$Group\$\$$group")
                .getDeclaredConstructor().newInstance() as IRouteGroup
            LogisticsCenter.addRouteGroupDynamic(group, instance)
        }
        ARouter.init(app)
        if (SpFirst.isKnow()) initApplicationLazy(app)
    }

    /**
     * Runs only after the user agreed to the terms, so third-party SDKs start after consent.
     */
    fun initApplicationLazy(app: Application) {
        TTAdManagerHolder.init(app)
    }
}
