package com.lanrotro.basicmodule.base

import android.widget.Toast

/**
 * Loading, toast and EventBus hooks a screen offers; useEventBus defaults to false, so subscribing
 * is opt-in.
 */
interface IBaseView {
    fun showLoading()

    fun showLoading(msg: String)

    fun hideLoading()

    fun showToast(msg: String, duration: Int = Toast.LENGTH_SHORT)

    fun showToast(msg: Int, duration: Int)

    fun useEventBus(): Boolean = false

    fun initEventBus()
}
