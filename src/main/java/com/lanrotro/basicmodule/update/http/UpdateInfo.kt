/*
 * The update payload; UpdateHelper reads type 1 as optional and type 2 as forced.
 */
package com.lanrotro.basicmodule.update.http

data class UpdateInfo(
    val type: Int,
    val version_name: String?,
    val url: String?,
    val content: String?
)
