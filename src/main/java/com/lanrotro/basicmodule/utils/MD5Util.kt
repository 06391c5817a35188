/*
 * Signs request parameter maps in place, and hashes text to a lowercase hex MD5 string.
 */
package com.lanrotro.basicmodule.utils

import java.security.MessageDigest

object MD5Util {

    private const val SIGN_KEY = "accelerator-sign"

    /**
     * Adds a timestamp and a sign: the MD5 of the sorted key=value pairs joined by '&', followed
     * by the app's key.
     */
    fun sign(map: HashMap<String, Any>): HashMap<String, Any> {
        // Removing an earlier sign keeps a re-signed map from hashing its own old signature. For
        // example, {b=2, a=1} hashes "a=1&b=2&timestamp=T&key=" followed by SIGN_KEY.
        map.remove("sign")
        map["timestamp"] = System.currentTimeMillis() / 1000
        val text = map.toSortedMap().entries.joinToString("&") { "${it.key}=${it.value}" } + "&key=" + SIGN_KEY
        map["sign"] = md5(text)
        return map
    }

    fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
