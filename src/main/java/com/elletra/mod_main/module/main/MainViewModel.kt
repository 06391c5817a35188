/*
 * Fetches a VIP switch setting through MineRepository inside viewModelScope and posts the data to
 * vipSwitchResult for observers.
 */
package com.elletra.mod_main.module.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elletra.mod_main.bean.VipSwitch
import com.elletra.mod_main.http.mine.MineRepository
import com.lanrotro.basicmodule.base.mvvm.BaseViewModel
import com.lanrotro.basicmodule.utils.MD5Util
import kotlinx.coroutines.launch

class MainViewModel : BaseViewModel() {

    private val repository by lazy { MineRepository.getInstance() }
    private val map = HashMap<String, Any>()

    val vipSwitchResult: MutableLiveData<VipSwitch> = MutableLiveData()

    fun getVipSwitch() {
        viewModelScope.launch {
            try {
                // The map is shared across calls, so clearing it means the signature covers an
                // empty parameter set.
                map.clear()
                val query = repository.vipSwitch(
                    MD5Util.sign(map),
                )
                // Failed results and exceptions post nothing, so observers keep the previous
                // value.
                if (query.isSuccess) {
                    vipSwitchResult.postValue(query.data)
                }
            } catch (e: Exception) {
            }
        }
    }

}
