package com.norsanor.commonmodule.bean

/** The signed-in user as the login routes return it and SpUser stores it. */
class UserInfo(
    var user_id: Long = 0,
    var token: String = "",
    var user_type: Int = 0,
    var on_trial: Int = 0,
    var is_login: Boolean = false,
    var is_bind: Boolean = false,
)
