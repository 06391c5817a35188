/*
 * Shows the signed-in user's nickname on the profile tab and routes taps to settings, customer
 * service, VIP center, notices or login. Profile data comes from MineViewModel.personalInfo, which
 * is fetched at startup when logged in and again after a login-status or payment-success event
 * arrives on the event bus. A logout resets the name to a fixed prompt. Before each observed
 * profile reaches the view, its user_type and on_trial are copied into the stored SpUser record.
 */
package com.elletra.mod_main.module.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.norsanor.commonmodule.network.ad.AdManager
import com.norsanor.commonmodule.sp.user.SpUser
import com.elletra.mod_main.R
import com.elletra.mod_main.databinding.FragmentMineBinding
import com.elletra.mod_main.module.main.MineViewModel
import com.lanrotro.basicmodule.base.mvvm.BaseMvvmFragment
import com.lanrotro.basicmodule.entity.PersonalInfoBean
import com.lanrotro.basicmodule.event.LoginStatusEvent
import com.lanrotro.basicmodule.event.pay.PaySuccessEvent
import com.lanrotro.basicmodule.router.RouterHelper
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineFragment : BaseMvvmFragment<FragmentMineBinding, MineViewModel>() {

    /**
     * Holds the last non-null profile from the observer; nothing in this class reads it back.
     */
    private var mPersonalInfo: PersonalInfoBean? = null

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMineBinding {
        return FragmentMineBinding.inflate(inflater, container, false)
    }

    override fun getLayout(): Int {

        return R.layout.fragment_mine
    }

    /**
     * Logged in, the fetch result arrives later through the observer; logged out, the prompt is
     * shown at once.
     */
    override fun initView(savedInstanceState: Bundle?) {
        if (SpUser.checkLogin()) {
            viewModel.getUserInfo()
        } else {
            updateUserInfo(null)
        }
        if (AdManager.isOpenVip()) {
            mBinding.rlVip.visibility = View.GONE
        } else {
            mBinding.rlVip.visibility = View.GONE
        }
    }

    override fun initListener() {
        // each view ignores repeated taps for 600 ms after a handled one
        var isSettingSingleClick = false
        // Each guard flag is a local captured by its own listener closure, so views block repeats
        // independently. The flag is set only after navigation starts, and a tap during the delay
        // returns early.
        mBinding.llSetting.setOnClickListener {
            MainScope().launch {
                if (isSettingSingleClick) return@launch
                RouterHelper.start("/my/SettingActivity")
                isSettingSingleClick = true
                delay(600)
                isSettingSingleClick = false
            }

        }
        var isCustomerServiceSingleClick = false
        mBinding.llCustomerService.setOnClickListener {
            MainScope().launch {
                if (isCustomerServiceSingleClick) return@launch
                RouterHelper.start("/my/CustomerServiceActivity")
                isCustomerServiceSingleClick = true
                delay(600)
                isCustomerServiceSingleClick = false
            }

        }
        var isVipOpenSingleClick = false
        mBinding.tvVipOpen.setOnClickListener {
            MainScope().launch {
                if (isVipOpenSingleClick) return@launch
                RouterHelper.start("/vip/VipCenterActivity")
                isVipOpenSingleClick = true
                delay(600)
                isVipOpenSingleClick = false
            }

        }
        var isMsgSingleClick = false
        mBinding.llMsg.setOnClickListener {
            MainScope().launch {
                if (isMsgSingleClick) return@launch
                RouterHelper.start("/my/MyNoticeActivity")
                isMsgSingleClick = true
                delay(600)
                isMsgSingleClick = false
            }

        }
        var isHeadSingleClick = false
        // When the user is logged in, head and name taps open nothing but still arm the 600 ms
        // guard.
        mBinding.llHead.setOnClickListener {
            MainScope().launch {
                if (isHeadSingleClick) return@launch
                if (!SpUser.checkLogin()) {
                    RouterHelper.start("/login/LoginChoiceActivity")
                }
                isHeadSingleClick = true
                delay(600)
                isHeadSingleClick = false
            }
        }
        var isNameSingleClick = false
        mBinding.tvName.setOnClickListener {
            MainScope().launch {
                if (isNameSingleClick) return@launch

                if (!SpUser.checkLogin()) {
                    RouterHelper.start("/login/LoginChoiceActivity")
                }
                isNameSingleClick = true
                delay(600)
                isNameSingleClick = false
            }

        }
    }

    override fun initSuperData() {
    }

    /**
     * Opts this fragment into the event bus that the two handlers below rely on.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    override fun initData() {
    }

    /**
     * The handler is delivered on the main thread, so updateUserInfo may touch views. A logout
     * clears the name without a fetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStatusEvent(loginStatusEvent: LoginStatusEvent) {
        if (loginStatusEvent.isLogin) {
            viewModel.getUserInfo()
        } else {
            updateUserInfo(null)
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccessEvent(paySuccessEvent: PaySuccessEvent) {
        // Payment may change membership, so the profile is refetched and the observer stores the
        // new user_type and on_trial.
        viewModel.getUserInfo()
    }
    override fun initResponseListener() {
        super.initResponseListener()
        // Null emissions are skipped, so a null result leaves the previous name on screen. Only
        // user_type and on_trial of the stored SpUser record are changed here before it is saved.
        viewModel.personalInfo.observe(this) { personalInfoBean ->
            if (personalInfoBean != null) {
                mPersonalInfo = personalInfoBean
                val userInfo = SpUser.userInfo
                userInfo.user_type = personalInfoBean.user_type
                userInfo.on_trial = personalInfoBean.on_trial
                SpUser.saveUserInfo(userInfo)
                updateUserInfo(personalInfoBean)
            }
        }
    }

    /**
     * A null argument means logged out and shows the fixed prompt string; otherwise the nickname
     * is shown unchanged.
     */
    private fun updateUserInfo(personalInfo: PersonalInfoBean?) {
        if (personalInfo != null) {
            mBinding.tvName.text = personalInfo.nickname

        } else {
            mBinding.tvName.text = "请登录"

        }

    }

}
