/*
 * Persists a boolean flag and a JSON game list under two keys of the common preferences.
 */
package com.norsanor.commonmodule.sp

import com.google.gson.reflect.TypeToken
import com.lanrotro.basicmodule.entity.GameBean

/** The default game list of a logged-out user: fetched once, then kept and edited locally. */
object SpDefaultGame {
    private const val KEY_GET = "default_game_get"
    private const val KEY_LIST = "default_game_list"

    var isGetData: Boolean
        get() = SpStore.sp.getBoolean(KEY_GET, false)
        set(value) = SpStore.sp.edit().putBoolean(KEY_GET, value).apply()

    var defaultGameList: ArrayList<GameBean>
        get() = SpStore.read(KEY_LIST, object : TypeToken<ArrayList<GameBean>>() {}.type) ?: ArrayList()
        set(value) = SpStore.write(KEY_LIST, value)
}
