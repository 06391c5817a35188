/*
 * Delegates signing to MD5Util.sign, which mutates and returns the same map.
 */
package com.lanrotro.basicmodule.utils

object ParamUtil {
    fun sign(map: HashMap<String, Any>): HashMap<String, Any> = MD5Util.sign(map)
}
