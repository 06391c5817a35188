/*
 * Persists the signed-in user as JSON and treats a non-empty token as logged in.
 */
package com.norsanor.commonmodule.sp.user

import com.norsanor.commonmodule.bean.UserInfo
import com.norsanor.commonmodule.sp.SpStore

object SpUser {
    private const val KEY = "user_info"

    /** The stored user, or an empty logged-out one. */
    val userInfo: UserInfo
        get() = SpStore.read(KEY, UserInfo::class.java) ?: UserInfo()

    fun saveUserInfo(info: UserInfo) {
        SpStore.write(KEY, info)
    }

    fun clear() {
        SpStore.sp.edit().remove(KEY).apply()
    }

    /**
     * Each call reads and parses the stored user again.
     */
    fun checkLogin(): Boolean = userInfo.token.isNotEmpty()
}
