/*
 * Game entry whose isAdd and isSelected flags sit outside the constructor, so equals and hashCode
 * ignore them.
 */
package com.lanrotro.basicmodule.entity

import java.io.Serializable

data class GameBean(
    val id: Int,
    val title: String,
    val type: Int,
    val thumb: String,
    val label: ArrayList<String>,
    val url: String?,
    val packagename: String,
) : Serializable {
    var isAdd: Boolean = false
    var isSelected: Boolean = false
}
