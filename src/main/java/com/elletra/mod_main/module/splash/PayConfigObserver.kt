package com.elletra.mod_main.module.splash

import androidx.lifecycle.Observer

import com.lanrotro.basicmodule.base.app.BaseApplication
import com.lanrotro.basicmodule.bean.PayConfigBean

object PayConfigObserver : Observer<PayConfigBean> {
    /**
     * Null is passed through as is, so payConfig also receives null emissions.
     */
    override fun onChanged(payConfigBean: PayConfigBean?) {
        BaseApplication.payConfig = payConfigBean
    }
}
