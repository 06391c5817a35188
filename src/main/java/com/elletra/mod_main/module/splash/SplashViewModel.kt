/*
 * Issues the splash-time VIP-switch and pay-config calls in viewModelScope and publishes the
 * results through LiveData for SplashActivity to observe. Both calls share one parameter map and
 * clear it before signing, so each request is signed over an empty map.
 */
package com.elletra.mod_main.module.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elletra.mod_main.bean.VipSwitch
import com.elletra.mod_main.http.mine.MineRepository
import com.lanrotro.basicmodule.base.mvvm.BaseViewModel
import com.lanrotro.basicmodule.bean.PayConfigBean
import com.lanrotro.basicmodule.utils.MD5Util
import com.lanrotro.basicmodule.utils.ParamUtil
import kotlinx.coroutines.launch

class SplashViewModel : BaseViewModel() {

    /**
     * Created on first use from SplashRepositoryProvider.
     */
    private val repository: MineRepository by lazy(SplashRepositoryProvider)

    private val map = HashMap<String, Any>()

    val vipSwitchResult = MutableLiveData<VipSwitch>()

    val payConfigResult = MutableLiveData<PayConfigBean>()
    val payConfigFailed = MutableLiveData<Boolean>()

    /**
     * A failure or an unsuccessful result posts nothing, so vipSwitchResult may never emit and
     * AdManager.vipSwitch keeps its previous value.
     */
    fun getVipSwitch() {
        viewModelScope.launch {
            map.clear()
            try {
                // Signed with MD5Util here, while getPayConfig uses ParamUtil.
                val realMap = MD5Util.sign(map)
                val result = repository.vipSwitch(realMap)
                if (result.isSuccess) {
                    vipSwitchResult.postValue(result.data)
                }
            } catch (e: Exception) {
                // failures are ignored
            }
        }
    }


    fun getPayConfig() {
        viewModelScope.launch {
            map.clear()
            try {
                val realMap = ParamUtil.sign(map)
                val result = repository.getPayConfig(realMap)
                // A non-success result and an exception both post true to payConfigFailed, so
                // observers get one failure signal for either cause.
                if (result.isSuccess) {
                    payConfigResult.postValue(result.data)
                } else {
                    payConfigFailed.postValue(true)
                }
            } catch (e: Exception) {
                payConfigFailed.postValue(true)
            }
        }
    }


}
