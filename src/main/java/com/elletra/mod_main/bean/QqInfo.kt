/*
 * Serializable contact details with a numeric isQq flag, so they can be put in a Bundle.
 */
package com.elletra.mod_main.bean

import java.io.Serializable

class QqInfo(val isQq: Int, val qq: String, val weiXin: String) : Serializable
