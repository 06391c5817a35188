/*
 * Wraps a mutable string list that SpSearchHistory stores as one JSON value.
 */
package com.norsanor.commonmodule.bean

class SearchHistoryInfo {
    var list: ArrayList<String> = ArrayList()
}
