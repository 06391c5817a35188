/*
 * Adapts Umeng's auth listener into plain success and error lambdas for fetching or revoking
 * WeChat authorisation.
 */
package com.lanrotro.umeng

import android.app.Activity
import android.content.Intent
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

/** Third-party (WeChat) authorisation through the Umeng share API. */
class UmThreePlatformAuthManager(private val activity: Activity) {

    /**
     * The host activity must forward its onActivityResult here so Umeng receives the authorisation
     * result.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data)
    }

    fun deleteWechatOauth(activity: Activity, listener: UMAuthListener?) {
        // This uses the passed activity rather than the field, and a null listener becomes a
        // no-op.
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, listener ?: AuthListener({}, {}))
    }

    /** onSuccess gets the platform profile (openid, name, iconurl, ...); a cancel counts as an error. */
    fun getWechatInfo(onSuccess: (Map<String, String>) -> Unit, onError: (String) -> Unit) {
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, AuthListener(onSuccess, onError))
    }

    private class AuthListener(val ok: (Map<String, String>) -> Unit, val fail: (String) -> Unit) : UMAuthListener {
        override fun onStart(platform: SHARE_MEDIA?) {}
        /**
         * Null profile data reaches onSuccess as an empty map, and a null error message becomes a
         * fixed fallback text.
         */
        override fun onComplete(platform: SHARE_MEDIA?, action: Int, data: Map<String, String>?) = ok(data ?: emptyMap())
        override fun onError(platform: SHARE_MEDIA?, action: Int, t: Throwable?) = fail(t?.message ?: "授权失败")
        override fun onCancel(platform: SHARE_MEDIA?, action: Int) = fail("取消授权")
    }
}
