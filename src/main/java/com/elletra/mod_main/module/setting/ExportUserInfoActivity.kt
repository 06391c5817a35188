/*
 * Shows the signed-in user's nickname, uid and avatar and lets them export their personal
 * information. initView asks the view model for the user info, which comes back through
 * personalInfo and fills the views. The export button opens a dialog, and the value it returns on
 * confirm goes to exportUserInfo. A result on exportUserInfoResult shows a toast and closes the
 * screen.
 */
package com.elletra.mod_main.module.setting

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.norsanor.commonmodule.sp.user.SpUser
import com.elletra.mod_main.databinding.ActivityExportUserInfoBinding
import com.elletra.mod_main.dialog.ExportUserInfoDialog
import com.lanrotro.basicmodule.base.mvvm.BaseViewMvvmActivity
import com.lanrotro.basicmodule.utils.image.ImageLoaderUtils
import com.lanrotro.basicmodule.widgets.dialog.DialogHelper
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Route(path = "/my/ExportUserInfoActivity")
class ExportUserInfoActivity : BaseViewMvvmActivity<ActivityExportUserInfoBinding, SettingViewModel>() {

    override fun getViewBinding(): ActivityExportUserInfoBinding {
        return ActivityExportUserInfoBinding.inflate(layoutInflater)
    }

    override fun initSuperData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("个人信息浏览与导出")
        viewModel.getUserInfo()
        SpUser.userInfo
    }

    override fun initData() {

    }

    override fun initListener() {
        val view: View = mBinding.tvExport
        // The flag is held in this closure, so every tap on the button shares it. MainScope runs
        // on the main thread, so the reads and writes here never overlap.
        var isSingleClick = false
        view.setOnClickListener {
            MainScope().launch {
                // ignore taps that arrive within 600 ms of the previous one
                if (isSingleClick) return@launch
                val dialog = ExportUserInfoDialog()
                // Whatever the dialog returns on confirm is passed unchanged to the export
                // request.
                dialog.onConfirmClick = {
                    viewModel.exportUserInfo(it)
                }
                DialogHelper.show(dialog, this@ExportUserInfoActivity)
                // The flag is set only after the dialog is shown and cleared 600 ms later, so a
                // quick second tap cannot open a second dialog on top.
                isSingleClick = true
                delay(600L)
                isSingleClick = false
            }
        }
    }

    override fun initResponseListener() {
        viewModel.exportUserInfoResult.observe(this) {
            showToast("导出成功")
            finish()
        }

        viewModel.personalInfo.observe(this) {
            mBinding.tvNickname.text = it.nickname
            // uid is shown through toString, and the avatar is loaded with rounded corners.
            mBinding.tvUid.text = it.uid.toString()
            ImageLoaderUtils.loadRoundImage(mBinding.ivAvatar, it.avatar)
        }
    }
}
