/*
 * One notice; sendTime holds a count of seconds as text, which the detail page parses.
 */
package com.elletra.mod_main.bean

class NoticeBean(val id: Int = 0, val title: String = "", val content: String = "", val sendTime: String = "0")
