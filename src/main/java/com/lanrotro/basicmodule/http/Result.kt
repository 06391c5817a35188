package com.lanrotro.basicmodule.http

/** The server's envelope for LiveData calls. */
data class Result<T>(val ret: Int, val msg: String?, val data: T?)
