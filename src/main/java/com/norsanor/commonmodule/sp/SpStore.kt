/*
 * Values are serialised with one shared Gson instance, and each access fetches the sp_common
 * preferences by name from the application.
 */
package com.norsanor.commonmodule.sp

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.lanrotro.basicmodule.base.app.BaseApplication
import java.lang.reflect.Type

/** JSON values kept in the app's shared preferences. */
internal object SpStore {
    val gson = Gson()

    val sp: SharedPreferences
        get() = BaseApplication.instance.getSharedPreferences("sp_common", Context.MODE_PRIVATE)

    /**
     * A missing key gives null without calling Gson.
     */
    fun <T> read(key: String, type: Type): T? = sp.getString(key, null)?.let { gson.fromJson<T>(it, type) }

    fun write(key: String, value: Any?) {
        // A null value puts a null string, which SharedPreferences treats as removing the key.
        sp.edit().putString(key, value?.let { gson.toJson(it) }).apply()
    }
}
