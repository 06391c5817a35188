/*
 * Click handler that dismisses an ExportUserInfoDialog and ignores further taps for delayMillis
 * after each handled one. The guard is isSingleClick, a field of this listener, so the guard
 * applies only while one instance serves the button.
 */
package com.elletra.mod_main.dialog

import android.view.View

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ExportUserInfoCloseClick(
    private val thisClick: View,
    private var isSingleClick: Boolean,
    private val delayMillis: Long,
    private val dialog: ExportUserInfoDialog
): View.OnClickListener {

    override fun onClick(v: View?) {
        // Runs on the main thread, so the flag needs no locking; taps within delayMillis after a
        // handled one return early.
        MainScope().launch {
            //判断是否重复点击
            if(isSingleClick)
                return@launch
            //进行核心方法
            thisClick.run {
                dialog.dismiss()
            }
            //进行保存，并进行延时操作
            isSingleClick=true
            //执行一个延时
            delay(delayMillis)
            isSingleClick=false
        }
    }

}
