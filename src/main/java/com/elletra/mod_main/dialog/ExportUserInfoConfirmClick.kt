/*
 * Confirm handler for ExportUserInfoDialog. It passes the text of the dialog's etContent to the
 * onConfirmClick callback and dismisses the dialog, or shows a toast when the text is empty. Each
 * tap runs in a new main-thread coroutine guarded by isSingleClick, which stays set for
 * delayMillis.
 */
package com.elletra.mod_main.dialog

import android.text.TextUtils
import android.view.View

import com.lanrotro.basicmodule.utils.ToastUtil

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ExportUserInfoConfirmClick(
    private val thisClick: View,
    private var isSingleClick: Boolean,
    private val delayMillis: Long,
    private val dialog: ExportUserInfoDialog
): View.OnClickListener {

    override fun onClick(v: View?) {
        // The flag is checked and set before the first suspension, so two queued taps cannot both
        // pass the check.
        MainScope().launch {
            //判断是否重复点击
            if(isSingleClick)
                return@launch
            //进行核心方法
            thisClick.run {
                // An empty address only shows a toast and keeps the dialog open; the flag is still
                // set, so the next tap waits delayMillis.
                dialog.binding.etContent.text.toString().let { content ->
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.showToast("请输入邮箱地址")
                    } else {
                        // Whitespace-only text counts as non-empty and reaches the callback
                        // unchanged.
                        dialog.onConfirmClick?.invoke(content)
                        // The dialog is dismissed even when onConfirmClick is null.
                        dialog.dismiss()
                    }
                }
            }
            //进行保存，并进行延时操作
            isSingleClick=true
            //执行一个一定时间操作
            delay(delayMillis)
            //重置状态
            isSingleClick=false
        }
    }

}
