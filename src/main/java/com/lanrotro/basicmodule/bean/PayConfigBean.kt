/*
 * Payment channel entries, each nullable, with an integer show value and an optional title.
 */
package com.lanrotro.basicmodule.bean

import java.io.Serializable

class PayConfigBean(
    val wechat: PayItem?,
    val alipay: PayItem?,
    val upacp: PayItem?,
    val clalipay: PayItem?,
    val clwx: PayItem?,
) : Serializable

class PayItem(val show: Int, val title: String?) : Serializable
