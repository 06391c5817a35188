/*
 * An Exception that carries a numeric code beside its message, which errMsg also exposes.
 */
package com.lanrotro.basicmodule.http.error

class ResponseThrowable(val code: Int, val errMsg: String) : Exception(errMsg)
