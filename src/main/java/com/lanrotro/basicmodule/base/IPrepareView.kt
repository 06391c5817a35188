/*
 * Setup hooks a screen implements, plus a helper that reads text from any TextView.
 */
package com.lanrotro.basicmodule.base

import android.os.Bundle
import android.widget.TextView

interface IPrepareView {
    fun initSuperData()

    fun initView(savedInstanceState: Bundle?)

    fun initListener()

    fun initResponseListener()

    fun initData()

    fun <T : TextView> getString(t: T): String
}
