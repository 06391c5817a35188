/*
 * Fetches ad settings on demand: getAd and maskSwitch fill their request map and set a trigger,
 * and switchMap then sends the signed map through AdService. Screens observe adResult and
 * maskSwitchResult; switchMap only runs while a result has an active observer, and each new
 * trigger replaces the LiveData of the previous request.
 */
package com.norsanor.commonmodule.network.ad

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.norsanor.commonmodule.bean.AdBean
import com.norsanor.commonmodule.bean.MaskSwitch
import com.norsanor.commonmodule.sp.user.SpUser
import com.lanrotro.basicmodule.base.mvvm.BaseViewModel
import com.lanrotro.basicmodule.http.Result
import com.lanrotro.basicmodule.http.RetrofitUtils
import com.lanrotro.basicmodule.utils.ChannelHelper
import com.lanrotro.basicmodule.utils.MD5Util
import com.lanrotro.basicmodule.utils.VersionUtils

class AdViewModel : BaseViewModel() {
    /**
     * One map per request: each is read when its switchMap runs, which can be after the other
     * trigger (before the screen observes), so a shared map would sign the wrong parameters.
     */
    private val map = HashMap<String, Any>()
    private val adMap = HashMap<String, Any>()

    private val toGetAd = MutableLiveData<Boolean>()
    var adResult: LiveData<Result<List<AdBean>>>

    private val toGetMaskSwitch = MutableLiveData<Boolean>()
    var maskSwitchResult: LiveData<Result<MaskSwitch>>

    init {
        adResult = Transformations.switchMap(toGetAd, object :
            Function<Boolean, LiveData<Result<List<AdBean>>>> {
            override fun apply(b: Boolean?): LiveData<Result<List<AdBean>>> {
                return RetrofitUtils.getService(AdService::class.java)
                    .adShow(MD5Util.sign(adMap))
            }
        })

        maskSwitchResult = Transformations.switchMap(toGetMaskSwitch, object :
            Function<Boolean, LiveData<Result<MaskSwitch>>> {
            override fun apply(b: Boolean?): LiveData<Result<MaskSwitch>> {
                return RetrofitUtils.getService(AdService::class.java)
                    .maskSwitch(MD5Util.sign(map))
            }
        })
    }

    fun getAd() {
        // isvip is 0 only for user_type 0; any other type, such as 2, sends 1.
        val isVip = if (SpUser.userInfo.user_type == 0) 0 else 1
        // Clearing first keeps keys from an earlier call out of the signed parameters.
        adMap.clear()
        adMap["appid"] = 14
        adMap["channel"] = ChannelHelper.getChannel()
        adMap["version_code"] = VersionUtils.getVersionCode()
        adMap["isvip"] = isVip
        // setValue emits even when the value is already true, so each call starts a new request;
        // it must run on the main thread.
        toGetAd.value = true
    }

    fun maskSwitch(){
        map.clear()
        map["appid"] = 14
        map["channel"] = ChannelHelper.getChannel()
        map["version_code"] = VersionUtils.getVersionCode()
        toGetMaskSwitch.value = true
    }
}
