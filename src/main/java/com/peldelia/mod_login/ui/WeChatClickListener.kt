/*
 * On click, asks the Umeng auth manager for the WeChat profile. When the profile has an openid, it
 * logs in with the name and avatar, using empty strings for any that are absent. A missing openid
 * or a failed authorisation shows a failure toast.
 */
package com.peldelia.mod_login.ui

import android.view.View
import com.lanrotro.umeng.UmThreePlatformAuthManager

/** Asks for the WeChat authorisation, then logs in with the returned profile. */
class WeChatClickListener(private val activity: LoginChoiceActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        UmThreePlatformAuthManager(activity).getWechatInfo({
            val openid = it["openid"]
            if (openid.isNullOrEmpty()) activity.showToast("登录失败")
            else activity.viewModel.weChatLogin(openid, it["name"] ?: "", it["iconurl"] ?: "")
        }, { activity.showToast("登录失败") })
    }
}
