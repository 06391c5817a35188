/*
 * Fetches the profile and price list through VipService and publishes them as LiveData for
 * VipCenterActivity; failures reach showMsg or ErrorHandler.
 */
package com.elletra.mod_vip.ui

import androidx.lifecycle.MutableLiveData
import com.elletra.mod_vip.bean.VipPriceBean
import com.elletra.mod_vip.http.VipService
import com.lanrotro.basicmodule.base.mvvm.BaseViewModel
import com.lanrotro.basicmodule.entity.PersonalInfoBean
import com.lanrotro.basicmodule.http.RetrofitUtils
import com.lanrotro.basicmodule.utils.MD5Util
import com.norsanor.commonmodule.utils.ErrorHandler
import com.norsanor.commonmodule.utils.ParamTokenUtil

class VipCenterViewModel : BaseViewModel() {

    /**
     * Lazy, so the Retrofit service is built on the first request.
     */
    private val vipService by lazy { RetrofitUtils.getServiceCoroutine(VipService::class.java) }

    val personalInfo = MutableLiveData<PersonalInfoBean>()
    val prices = MutableLiveData<List<VipPriceBean>>()

    fun getUserInfo() {
        launchOnlyResult({
            // The empty map is prepared by ParamTokenUtil.signToken here, but by MD5Util.sign for
            // prices.
            vipService.getPersonalInfo(ParamTokenUtil.signToken(HashMap()))
        }, {
            // Only the profile inside the result is published.
            personalInfo.value = it.profile
        }, {
            ErrorHandler.errorClearUser(it, showMsg)
        })
    }

    fun getPrices() {
        launchOnlyResult({
            vipService.priceList(MD5Util.sign(HashMap()))
        }, {
            prices.value = it
        }, {
            showMsg.postValue(it.errMsg)
        })
    }
}
