/*
 * Presents a login choice screen with a GIF background, agreement links, a phone-login entry gated
 * by the privacy checkbox, and a WeChat-login entry. initResponseListener watches the view model's
 * weChatLoginResult and showMsg. A logged-in, bound result is saved to SpUser and announced with
 * LoginStatusEvent before closing. An unbound one opens the phone screen with the user id. Both
 * phone-screen launches use request code 33, handled in onActivityResult.
 */
package com.peldelia.mod_login.ui

import android.content.Intent
import android.os.Bundle
import com.bumptech.glide.Glide
import com.norsanor.commonmodule.sp.user.SpUser
import com.lanrotro.basicmodule.base.mvvm.BaseViewMvvmActivity
import com.lanrotro.basicmodule.event.EventBusHelper
import com.lanrotro.basicmodule.event.LoginStatusEvent
import com.lanrotro.basicmodule.router.RouterHelper
import com.lanrotro.basicmodule.utils.statusbar.StatusNavigationBar
import com.lanrotro.basicmodule.web.H5Const
import com.lanrotro.basicmodule.widgets.dialog.DialogHelper
import com.lanrotro.basicmodule.widgets.dialog.common.CommonDialog
import com.lanrotro.umeng.UmThreePlatformAuthManager
import com.peldelia.mod_login.R
import com.peldelia.mod_login.databinding.ActivityLoginChoiceBinding

class LoginChoiceActivity : BaseViewMvvmActivity<ActivityLoginChoiceBinding, LoginChoiceViewModel>() {

    override fun initSuperData() {
        StatusNavigationBar.setStatusBarTransparency(window)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // asGif makes Glide decode the drawable as an animated GIF rather than a single still
        // frame.
        Glide.with(this).asGif().load(R.drawable.login_bg_gif).into(mBinding.ivBg)
    }

    override fun initData() {

    }

    override fun initListener() {
        // 用户协议回调
        mBinding.tvUserAgreement.setOnClickListener {
            val userAgreementUrl = H5Const.URL_USER_AGREEMENT
            RouterHelper.build("/basic_module/H5Activity")
                .withString("url", userAgreementUrl)
                .navigation()
        }

        // 隐私协议回调
        mBinding.tvPrivacyAgreement.setOnClickListener {
            val privacyPolicyUrl = H5Const.URL_PRIVACY_POLICY
            RouterHelper.build("/basic_module/H5Activity")
                .withString("url", privacyPolicyUrl)
                .navigation()
        }

        // 手机号登录按钮回调
        mBinding.flPhoneLogin.setOnClickListener {
            // An unchecked consent box stops the flow here: only a dialog with an acknowledge
            // button appears, and the phone screen is not opened.
            if (!mBinding.cbPrivacy.isChecked) {
                val dialog = CommonDialog().apply {
                    setContentText("您好，请您勾选同意下方的协议，才可手机号登录哦～")
                        .setOnlyShowKnowButton()
                }
                DialogHelper.show(dialog, this)
                return@setOnClickListener
            }

            // No bundle is passed, so unlike the binding path below, the phone screen gets no
            // userId or type.
            RouterHelper.startForResult(this, "/login/LoginByPhoneActivity", null, 33)
        }

        // 关闭按钮回调
        mBinding.ivClose.setOnClickListener {
            finish()
        }

        // 微信登录回调
        mBinding.flPhoneWechat.setOnClickListener(WeChatClickListener(this))
    }

    override fun initResponseListener() {
        viewModel.weChatLoginResult.observe(this) {
            it?.run {
                // Three outcomes: logged in and bound finishes here, logged in but unbound goes to
                // phone binding, and anything else shows a failure toast; a null result is skipped
                // by ?.run.
                if (is_login) {
                    if (is_bind) {
                        SpUser.saveUserInfo(it)
                        showToast("登录成功")

                        // 完成登录，发送登录状态事件
                        EventBusHelper.post(LoginStatusEvent(true))

                        finish()
                    } else {
                        showToast("请先绑定手机")

                        // 跳转到手机号页面绑定手机
                        val bundle = Bundle()
                        // Uses the same request code 33, so a bind finished on the phone screen
                        // closes this screen through onActivityResult.
                        bundle.putLong("userId", it.user_id)
                        bundle.putInt("type", 0)
                        RouterHelper.startForResult(this@LoginChoiceActivity, "/login/LoginByPhoneActivity", bundle, 33)
                    }
                } else {
                    showToast("登录失败")
                }
            }
        }

        viewModel.showMsg.observe(this) {
            if (it != null) {
                showToast(it)
            }
        }


    }

    override fun getViewBinding(): ActivityLoginChoiceBinding {
        return ActivityLoginChoiceBinding.inflate(layoutInflater)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every result, whatever its codes, reaches a new auth manager instance before the check
        // below.
        UmThreePlatformAuthManager(this).onActivityResult(requestCode, resultCode, data)

        // Both codes must equal 33; any other result leaves this screen open.
        if (requestCode == 33
            && resultCode == 33) {
            finish()
        }
    }

}
