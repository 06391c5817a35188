/*
 * LiveData observer that copies the status from each non-null mask switch result into
 * AdManager.switchMask.
 */
package com.elletra.mod_main.module.splash

import androidx.lifecycle.Observer

import com.norsanor.commonmodule.bean.MaskSwitch
import com.norsanor.commonmodule.network.ad.AdManager
import com.lanrotro.basicmodule.http.Result

object MaskSwitchObserver : Observer<Result<MaskSwitch>> {
    override fun onChanged(it: Result<MaskSwitch>?) {
        it?.let {
            // Throws NullPointerException when data or its status is null.
            AdManager.switchMask = it.data?.status!!
        }
    }
}
