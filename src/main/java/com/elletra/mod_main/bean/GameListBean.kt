/*
 * One page of games deserialized by Gson, where the JSON key perpage fills perPage.
 */
package com.elletra.mod_main.bean

import com.google.gson.annotations.SerializedName
import com.lanrotro.basicmodule.entity.GameBean

import java.io.Serializable

data class GameListBean(
    val items: List<GameBean>,
    val total: Int,
    val page: Int,
    @SerializedName("perpage")
    val perPage: Int,
) : Serializable
