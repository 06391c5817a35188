/*
 * Reports a request failure to the UI. For codes 401 or 406 it also logs the user out and routes
 * to the login screen.
 */
package com.norsanor.commonmodule.utils

import androidx.lifecycle.MutableLiveData

import com.norsanor.commonmodule.sp.user.SpUser
import com.lanrotro.basicmodule.event.EventBusHelper
import com.lanrotro.basicmodule.event.LoginStatusEvent
import com.lanrotro.basicmodule.http.error.ResponseThrowable
import com.lanrotro.basicmodule.router.RouterHelper
import com.lanrotro.log.KLog

object ErrorHandler {

    fun errorClearUser(
        e: ResponseThrowable,
        showMsg: MutableLiveData<String>
    ) {
        // postValue lets this run off the main thread, and the message is posted for every code.
        showMsg.postValue(e.errMsg)
        if (e.code == 401 || e.code == 406) {//身份信息失效，清空存储数据，返回登录界面。
            SpUser.clear()
            //将登录状态改为退出登录
            EventBusHelper.post(LoginStatusEvent(false))
            //进行跳转
            RouterHelper.start("/login/LoginChoiceActivity")
        }

        KLog.d("OK", e.errMsg)
    }

}
