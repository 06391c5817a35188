/*
 * Adds login credentials to request parameters before signing them.
 */
package com.norsanor.commonmodule.utils

import com.norsanor.commonmodule.sp.user.SpUser
import com.lanrotro.basicmodule.utils.MD5Util

object ParamTokenUtil {
    /** Adds the stored user's id and token when logged in, then signs. */
    fun signToken(map: HashMap<String, Any>): HashMap<String, Any> {
        // The credentials are added before signing so that the sign covers them; when logged out,
        // the map is signed without them.
        if (SpUser.checkLogin()) {
            val user = SpUser.userInfo
            map["user_id"] = user.user_id
            map["token"] = user.token
        }
        return MD5Util.sign(map)
    }
}
