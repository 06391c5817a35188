/*
 * Base application that installs MultiDex before anything else and tracks activities through a
 * lifecycle callback helper registered in onCreate. It also exposes process-wide state through
 * companion fields.
 */
package com.lanrotro.basicmodule.base.app

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import com.lanrotro.basicmodule.bean.PayConfigBean
import com.lanrotro.basicmodule.entity.GameBean
import java.util.LinkedList

open class BaseApplication : Application() {

    private var mActivityLifecycleHelper: MyActivityLifecycleCallbacks? = null

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installed in attachBaseContext so classes from secondary dex files are loadable before
        // onCreate runs.
        MultiDex.install(this)
        ApplicationHelper.initAttachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
        // Reading instance before this line throws, because it is lateinit.
        instance = this
        mActivityLifecycleHelper = MyActivityLifecycleCallbacks()
        registerActivityLifecycleCallbacks(mActivityLifecycleHelper)
        ApplicationHelper.initApplication(this)
    }

    /**
     * 结束所有页面 用于app 退出
     */
    fun exitAppList() {
        // The !! throws if this is called before onCreate has created the helper.
        mActivityLifecycleHelper!!.exitApp()
    }

    /**
     * 获取当前页面
     *
     * @return Activity
     */
    fun getCurActivity(): Activity? {
        return mActivityLifecycleHelper!!.currentActivity
    }

    /**
     * 获取当前页面集合
     *
     * @return Activity
     */
    fun getActivityList(): LinkedList<Activity> {
        return mActivityLifecycleHelper!!.activityList
    }

    companion object {
        /**
         * 获取当前充值的配置数据
         */
        var payConfig: PayConfigBean? = null
        var accelerateTime: Long = 0
        var currentAcceleratorGame: GameBean? = null

        @JvmStatic
        lateinit var instance: BaseApplication
            /**
             * Only this class can assign the instance.
             */
            private set
    }
}
