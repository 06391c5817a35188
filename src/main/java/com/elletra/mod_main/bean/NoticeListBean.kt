/*
 * Holds a page of notices and a total count; both default to empty and zero.
 */
package com.elletra.mod_main.bean

class NoticeListBean(val items: List<NoticeBean> = ArrayList(), val total: Int = 0)
