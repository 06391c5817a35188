/*
 * Profile fields; VipCenterActivity treats user_type 0 as non-VIP.
 */
package com.lanrotro.basicmodule.entity

import java.io.Serializable

class PersonalInfoBean(
    val nickname: String,
    val uid: Long,
    val avatar: String,
    val user_type: Int,
    val on_trial: Int,
) : Serializable
