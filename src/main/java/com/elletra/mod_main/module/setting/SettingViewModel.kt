/*
 * Settings screen requests for the profile, exportUserInfo by email and cancelAccount. Each is
 * signed with ParamTokenUtil, and failures are passed to ErrorHandler.errorClearUser along with
 * showMsg.
 */
package com.elletra.mod_main.module.setting

import androidx.lifecycle.MutableLiveData
import com.elletra.mod_main.http.mine.MineRepository
import com.lanrotro.basicmodule.base.mvvm.BaseViewModel
import com.lanrotro.basicmodule.entity.PersonalInfoBean
import com.norsanor.commonmodule.utils.ErrorHandler
import com.norsanor.commonmodule.utils.ParamTokenUtil

class SettingViewModel : BaseViewModel() {

    private val repository by lazy { MineRepository.getInstance() }

    val personalInfo = MutableLiveData<PersonalInfoBean>()
    val exportUserInfoResult = MutableLiveData<Any>()
    val cancelResult = MutableLiveData<Any>()

    fun getUserInfo() {
        launchOnlyResult({ repository.getPersonalInfo(ParamTokenUtil.signToken(HashMap())) }, {
            // Only the profile part of the response is exposed.
            personalInfo.value = it.profile
        }, { ErrorHandler.errorClearUser(it, showMsg) })
    }

    fun exportUserInfo(email: String) {
        launchOnlyResult<Any?>({ repository.exportUserInfo(ParamTokenUtil.signToken(hashMapOf("email" to email))) }, {
            // A null response still posts the email, so observers always get a non-null value.
            exportUserInfoResult.value = it ?: email
        }, { ErrorHandler.errorClearUser(it, showMsg) })
    }

    fun cancelAccount() {
        launchOnlyResult<Any?>({ repository.cancelAccount(ParamTokenUtil.signToken(HashMap())) }, {
            // Likewise, a null response posts true.
            cancelResult.value = it ?: true
        }, { ErrorHandler.errorClearUser(it, showMsg) })
    }
}
