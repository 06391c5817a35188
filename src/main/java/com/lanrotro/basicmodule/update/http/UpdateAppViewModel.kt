/*
 * Asks the server whether a newer version exists, sending the version code and channel in a signed
 * body. It posts the answer to checkVersionData from the view model's scope.
 */
package com.lanrotro.basicmodule.update.http

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrotro.basicmodule.http.Result
import com.lanrotro.basicmodule.http.RetrofitUtils
import com.lanrotro.basicmodule.utils.ChannelHelper
import com.lanrotro.basicmodule.utils.MD5Util
import com.lanrotro.basicmodule.utils.VersionUtils
import kotlinx.coroutines.launch

class UpdateAppViewModel : ViewModel() {
    val checkVersionData = MutableLiveData<Result<UpdateInfo>>()

    fun checkVersion() {
        viewModelScope.launch {
            try {
                val map = HashMap<String, Any>()
                map["version_code"] = VersionUtils.getVersionCode()
                map["channel"] = ChannelHelper.getChannel()
                val result = RetrofitUtils.getServiceCoroutine(UpdateService::class.java)
                    .checkVersion(MD5Util.sign(map))
                // The BaseResult is copied into a Result, keeping whatever ret the server sent,
                // failures included.
                checkVersionData.postValue(Result(result.ret, result.msg, result.data))
            } catch (e: Exception) {
                // A network or parse exception becomes ret -1 with the exception's message and no
                // data.
                checkVersionData.postValue(Result(-1, e.message, null))
            }
        }
    }
}
