/*
 * Loads the stored user's personal info by signing user_id and token and passing the request,
 * success and error blocks to the base class's launchOnlyResult.
 */
package com.elletra.mod_main.module.main

import androidx.lifecycle.MutableLiveData
import com.norsanor.commonmodule.sp.user.SpUser
import com.norsanor.commonmodule.utils.ErrorHandler
import com.elletra.mod_main.http.mine.MineRepository
import com.lanrotro.basicmodule.base.mvvm.BaseViewModel
import com.lanrotro.basicmodule.entity.PersonalInfoBean
import com.lanrotro.basicmodule.utils.MD5Util

class MineViewModel : BaseViewModel() {

    private val repository by lazy { MineRepository.getInstance() }
    private val map = HashMap<String, Any>()


    val personalInfo = MutableLiveData<PersonalInfoBean>()

    fun getUserInfo() {
        launchOnlyResult(
            {
                // Cleared first so that leftover entries from a previous call are never signed.
                map.clear()
                map["user_id"] = SpUser.userInfo.user_id
                map["token"] = SpUser.userInfo.token
                repository.getPersonalInfo(
                    MD5Util.sign(map),
                )
            }, {
                // Only the profile part of the result is published.
                personalInfo.value = it.profile
            }, {
                // Failures go to ErrorHandler.errorClearUser together with the base class's
                // showMsg.
                ErrorHandler.errorClearUser(it, showMsg)
            }
        )
    }
}
