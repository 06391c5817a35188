package com.norsanor.commonmodule.sp.user

import com.norsanor.commonmodule.bean.UserInfo
import com.norsanor.commonmodule.sp.SpStore

object SpUser {
    private const val KEY = "user_info"

    @get:JvmName("userInfoProperty")
    val userInfo: UserInfo
        get() = getUserInfo()

    /** The stored user, or an empty logged-out one. */
    fun getUserInfo(): UserInfo = SpStore.read(KEY, UserInfo::class.java) ?: UserInfo()

    fun saveUserInfo(info: UserInfo) {
        SpStore.write(KEY, info)
    }

    fun clear() {
        SpStore.sp.edit().remove(KEY).apply()
    }

    fun checkLogin(): Boolean = getUserInfo().token.isNotEmpty()
}
