/*
 * Runs the phone-code requests for LoginByPhoneActivity through the base class's launchOnlyResult.
 * Each body map is signed with MD5Util before it is sent. sendCode only reports through showMsg,
 * while login posts the returned user to loginResult. On error, the server's errMsg is shown, or a
 * fixed text when that message is empty.
 */
package com.peldelia.mod_login.ui

import androidx.lifecycle.MutableLiveData
import com.lanrotro.basicmodule.base.mvvm.BaseViewModel
import com.lanrotro.basicmodule.http.RetrofitUtils
import com.lanrotro.basicmodule.utils.MD5Util
import com.norsanor.commonmodule.bean.UserInfo
import com.peldelia.mod_login.http.LoginService

class LoginByPhoneViewModel : BaseViewModel() {

    private val service by lazy { RetrofitUtils.getServiceCoroutine(LoginService::class.java) }

    val loginResult = MutableLiveData<UserInfo>()

    fun sendCode(mobile: String) {
        val map = hashMapOf<String, Any>("mobile" to mobile)
        launchOnlyResult(
            block = { service.sendCode(MD5Util.sign(map)) },
            success = { showMsg.value = "验证码已发送" },
            error = { showMsg.value = it.errMsg.ifEmpty { "发送失败" } })
    }

    /** Logs in with the code, or binds the phone to [userId] when [bind] is set. */
    fun login(mobile: String, code: String, userId: Long, bind: Boolean) {
        val map = hashMapOf<String, Any>("mobile" to mobile, "code" to code)
        // user_id goes into the body only when binding, so a plain phone login sends just mobile
        // and code.
        if (bind) map["user_id"] = userId
        launchOnlyResult(
            block = { if (bind) service.bindPhone(MD5Util.sign(map)) else service.phoneLogin(MD5Util.sign(map)) },
            success = { loginResult.value = it },
            error = { showMsg.value = it.errMsg.ifEmpty { "登录失败" } })
    }
}
