package com.norsanor.commonmodule.sp

import com.google.gson.reflect.TypeToken
import com.lanrotro.basicmodule.entity.GameBean

/** The default game list of a logged-out user: fetched once, then kept and edited locally. */
object SpDefaultGame {
    private const val KEY_GET = "default_game_get"
    private const val KEY_LIST = "default_game_list"

    @get:JvmName("isGetDataProperty")
    @set:JvmName("setGetDataProperty")
    var isGetData: Boolean
        get() = isGetData()
        set(value) = setIsGetData(value)

    fun isGetData(): Boolean = SpStore.sp.getBoolean(KEY_GET, false)

    fun setIsGetData(b: Boolean) {
        SpStore.sp.edit().putBoolean(KEY_GET, b).apply()
    }

    @get:JvmName("defaultGameListProperty")
    @set:JvmName("setDefaultGameListProperty")
    var defaultGameList: ArrayList<GameBean>
        get() = getDefaultGameList()
        set(value) = setDefaultGameList(value)

    fun getDefaultGameList(): ArrayList<GameBean> =
        SpStore.read(KEY_LIST, object : TypeToken<ArrayList<GameBean>>() {}.type) ?: ArrayList()

    fun setDefaultGameList(list: ArrayList<GameBean>) {
        SpStore.write(KEY_LIST, list)
    }
}
