/*
 * Stores search history as one JSON value, and returns an empty history when none is saved.
 */
package com.norsanor.commonmodule.sp

import com.norsanor.commonmodule.bean.SearchHistoryInfo

object SpSearchHistory {
    private const val KEY = "search_history"

    fun getSearchHistoryInfo(): SearchHistoryInfo =
        SpStore.read(KEY, SearchHistoryInfo::class.java) ?: SearchHistoryInfo()

    fun setSearchHistory(info: SearchHistoryInfo) {
        SpStore.write(KEY, info)
    }

    fun clear() {
        SpStore.sp.edit().remove(KEY).apply()
    }
}
