/*
 * Screen that logs in with a phone number and SMS code, or binds that phone to an existing user.
 * Click handlers check that the fields are not empty and pass them to LoginByPhoneViewModel. When
 * loginResult fires, the screen saves the user through SpUser, posts a true LoginStatusEvent, sets
 * result 33 and finishes. Messages on showMsg become toasts.
 */
package com.peldelia.mod_login.ui

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanrotro.basicmodule.base.mvvm.BaseViewMvvmActivity
import com.lanrotro.basicmodule.event.EventBusHelper
import com.lanrotro.basicmodule.event.LoginStatusEvent
import com.norsanor.commonmodule.sp.user.SpUser
import com.peldelia.mod_login.databinding.ActivityLoginByPhoneBinding

/** Extras: userId (Long) and type (Int); type 0 with a userId binds the phone to that user. */
@Route(path = "/login/LoginByPhoneActivity")
class LoginByPhoneActivity : BaseViewMvvmActivity<ActivityLoginByPhoneBinding, LoginByPhoneViewModel>() {

    private var userId = 0L
    private var isBind = false

    override fun getViewBinding(): ActivityLoginByPhoneBinding {
        return ActivityLoginByPhoneBinding.inflate(layoutInflater)
    }

    override fun initSuperData() {
        userId = intent.getLongExtra("userId", 0L)
        // Bind mode needs both conditions. Type 0 with userId 0 is still a plain login, and so is
        // a userId with the default type -1.
        isBind = intent.getIntExtra("type", -1) == 0 && userId != 0L
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitle(if (isBind) "绑定手机" else "手机号登录")
        if (isBind) mBinding.tvLogin.text = "绑定"
    }

    override fun initListener() {
        mBinding.tvSendCode.setOnClickListener {
            val phone = mBinding.etPhone.text.toString().trim()
            // Only emptiness is checked here. The outcome of sending comes back later as a toast
            // through showMsg.
            if (phone.isEmpty()) showToast("请输入手机号") else viewModel.sendCode(phone)
        }
        mBinding.tvLogin.setOnClickListener {
            val phone = mBinding.etPhone.text.toString().trim()
            val code = mBinding.etCode.text.toString().trim()
            when {
                phone.isEmpty() -> showToast("请输入手机号")
                code.isEmpty() -> showToast("请输入验证码")
                else -> viewModel.login(phone, code, userId, isBind)
            }
        }
    }

    override fun initResponseListener() {
        super.initResponseListener()
        viewModel.loginResult.observe(this) {
            SpUser.saveUserInfo(it)
            EventBusHelper.post(LoginStatusEvent(true))
            // LoginChoiceActivity closes itself on result 33.
            setResult(33)
            finish()
        }
        viewModel.showMsg.observe(this) {
            // Null or empty messages are dropped, so an empty showMsg value never shows a blank
            // toast.
            if (!it.isNullOrEmpty()) showToast(it)
        }
    }

    override fun initData() {
    }
}
