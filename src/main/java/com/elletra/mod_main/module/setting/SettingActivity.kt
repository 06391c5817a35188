/*
 * Settings screen that shows the cache size and app version and links to personal-info export, the
 * user agreement and the privacy policy. It also offers cache clearing, logout and account
 * cancellation, each behind a confirmation dialog. The logout button and the cancel-account row
 * are shown only when SpUser.checkLogin() is true at view setup. Cancelling needs two
 * confirmations before viewModel.cancelAccount() is called. A non-null result on cancelResult then
 * goes through clearLoginStatus, the same path that logout takes.
 */
package com.elletra.mod_main.module.setting

import android.os.Bundle
import android.view.View
import com.norsanor.commonmodule.sp.user.SpUser
import com.elletra.mod_main.R
import com.elletra.mod_main.databinding.ActivitySettingBinding
import com.lanrotro.basicmodule.base.mvvm.BaseViewMvvmActivity
import com.lanrotro.basicmodule.event.EventBusHelper
import com.lanrotro.basicmodule.event.LoginStatusEvent
import com.lanrotro.basicmodule.router.RouterHelper
import com.lanrotro.basicmodule.utils.DataCleanManagerUtils
import com.lanrotro.basicmodule.utils.VersionUtils
import com.lanrotro.basicmodule.web.H5Const
import com.lanrotro.basicmodule.widgets.dialog.DialogHelper
import com.lanrotro.basicmodule.widgets.dialog.common.CommonDialog
import com.lanrotro.umeng.UmThreePlatformAuthManager

class SettingActivity : BaseViewMvvmActivity<ActivitySettingBinding, SettingViewModel>() {
    override fun getViewBinding(): ActivitySettingBinding {
        return ActivitySettingBinding.inflate(layoutInflater)
    }

    override fun initSuperData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        val title: String = getString(R.string.setting)
        setTitle(title)

        // The size is read here and read again only after the cache is cleared in the dialog
        // below.
        mBinding.tvCacheSize.text = DataCleanManagerUtils.getTotalCacheSize(this)

        // 未登录时，隐藏退出按钮 + 账号注销按钮
        if (!SpUser.checkLogin()) {
            mBinding.rlCancelAccount.visibility = View.GONE
            mBinding.ivLogout.visibility = View.GONE
        } else {
            // Both views are set visible explicitly, so their state follows the login check rather
            // than the layout default.
            mBinding.rlCancelAccount.visibility = View.VISIBLE
            mBinding.ivLogout.visibility = View.VISIBLE
        }

        // 获取App版本号
        mBinding.tvVersion.text = "版本号：" + VersionUtils.getVersionName()
    }

    override fun initData() {

    }

    override fun initListener() {

        // 个人信息浏览与导出
        mBinding.rlExportUserInfo.setOnClickListener {
            RouterHelper.start("/my/ExportUserInfoActivity")
        }

        // 用户协议
        mBinding.rlUserAgreement.setOnClickListener {
            // Both agreement rows open the same H5Activity route, and only the url extra differs.
            RouterHelper.build("/basic_module/H5Activity")
                .withString("url", H5Const.URL_USER_AGREEMENT)
                .navigation()
        }

        // 隐私政策
        mBinding.rlPrimaryAgreement.setOnClickListener {
            RouterHelper.build("/basic_module/H5Activity")
                .withString("url", H5Const.URL_PRIVACY_POLICY)
                .navigation()
        }

        // 清除缓存
        mBinding.rlClearCache.setOnClickListener {
            val dialog = CommonDialog().apply {
                setContentText("确定要清除缓存吗？")
                    .setOnPositiveClickListener {
                        DataCleanManagerUtils.clearAllCache(this@SettingActivity)
                        // The size is read again after clearing, so the label shows whatever cache
                        // is still there.
                        mBinding.tvCacheSize.text = DataCleanManagerUtils.getTotalCacheSize(this@SettingActivity)
                    }
            }
            DialogHelper.show(dialog, this)
        }

        // 退出登录
        mBinding.ivLogout.setOnClickListener {
            val dialog = CommonDialog().apply {
                setContentText("确定退出登录？")
                    .setOnPositiveClickListener {
                        clearLoginStatus()
                    }
            }
            DialogHelper.show(dialog, this)
        }

        // 注销账号
        mBinding.rlCancelAccount.setOnClickListener {

            // The stronger second warning is built and shown only from the first dialog's positive
            // button, so cancelAccount runs only after both dialogs are confirmed.
            val dialog = CommonDialog().apply {
                // The line feed puts the emoticon on its own line.
                setContentText("您确定不要这个账号了吗？\n,,Ծ‸Ծ,,")
                    .setOnPositiveClickListener {

                        val dialog2 = CommonDialog().apply {
                            setContentText("帐号注销后，再也无法找回，且所有付费和VIP等数据也都将清除！您确定要注销账号吗？")
                                .setOnPositiveClickListener {
                                    viewModel.cancelAccount()
                                }
                        }
                        // Inside apply, this is the CommonDialog, so the activity must be named
                        // explicitly.
                        DialogHelper.show(dialog2, this@SettingActivity)
                    }
            }
            DialogHelper.show(dialog, this)
        }

    }

    override fun initResponseListener() {
        // Calling super first keeps the base class's own response observers.
        super.initResponseListener()

        viewModel.cancelResult.observe(this) {
            // Null results are ignored. A non-null one hides the loading indicator, shows a toast
            // and logs the user out locally.
            if (it != null) {
                hideLoading()
                showToast("账号注销成功")
                clearLoginStatus()
            }
        }

        // Messages the view model posts on showMsg appear as toasts.
        viewModel.showMsg.observe(this) {
            showToast(it)
        }

    }

    /**
     * Shared by logout and successful cancellation. It clears the stored user data, closes the
     * screen, posts LoginStatusEvent(false) for subscribers and deletes the saved WeChat
     * authorization.
     */
    fun clearLoginStatus() {
        SpUser.clear()

        // finish() does not stop this method, so the event post and the WeChat cleanup below still
        // run in this call.
        finish()
        EventBusHelper.post(LoginStatusEvent(false))

        // 清除微信保存的授权信息
        UmThreePlatformAuthManager(this@SettingActivity).deleteWechatOauth(this@SettingActivity, null)
    }
}
