/*
 * Sends the WeChat profile (openid, nickname and avatar) as a signed map to the WeChat login
 * endpoint. The returned user is posted to weChatLoginResult. Any error shows one fixed failure
 * text, and the server's errMsg is never shown.
 */
package com.peldelia.mod_login.ui

import androidx.lifecycle.MutableLiveData
import com.lanrotro.basicmodule.base.mvvm.BaseViewModel
import com.lanrotro.basicmodule.http.RetrofitUtils
import com.lanrotro.basicmodule.utils.MD5Util
import com.norsanor.commonmodule.bean.UserInfo
import com.peldelia.mod_login.http.LoginService

class LoginChoiceViewModel : BaseViewModel() {

    private val service by lazy { RetrofitUtils.getServiceCoroutine(LoginService::class.java) }

    val weChatLoginResult = MutableLiveData<UserInfo>()

    fun weChatLogin(openid: String, nickname: String, avatar: String) {
        val map = hashMapOf<String, Any>("openid" to openid, "nickname" to nickname, "avatar" to avatar)
        launchOnlyResult(
            block = { service.wechatLogin(MD5Util.sign(map)) },
            success = { weChatLoginResult.value = it },
            error = { showMsg.value = "登录失败" })
    }
}
