/*
 * Shows the VIP center: nickname, VIP state, price offers and a payment tip. initData asks
 * VipCenterViewModel for the profile and prices. The observers in initResponseListener fill the
 * list and, for each profile, restart a repeating timer task that pushes it into updatePersonView.
 * Tapping a price opens PayWayDialog, and its choice goes to PayStandIn.pay. That result, or a
 * WechatPayEvent, ends in onPayResult, which on success posts PaySuccessEvent and reloads the
 * profile.
 */
package com.elletra.mod_vip.ui

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import billing.PayStandIn
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elletra.mod_vip.R
import com.elletra.mod_vip.bean.VipPriceBean
import com.elletra.mod_vip.databinding.ActivityVipCenterBinding
import com.elletra.mod_vip.ui.dialog.PayWayDialog
import com.lanrotro.basicmodule.base.mvvm.BaseViewMvvmActivity
import com.lanrotro.basicmodule.entity.PersonalInfoBean
import com.lanrotro.basicmodule.event.EventBusHelper
import com.lanrotro.basicmodule.event.pay.PaySuccessEvent
import com.lanrotro.basicmodule.event.pay.WechatPayEvent
import com.norsanor.commonmodule.sp.user.SpUser
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Timer

@Route(path = "/vip/VipCenterActivity")
class VipCenterActivity : BaseViewMvvmActivity<ActivityVipCenterBinding, VipCenterViewModel>() {

    /**
     * A daemon timer; cancelling it in onDestroy also drops every task still scheduled.
     */
    private val timer = Timer(true)
    /**
     * The one scheduled task, kept so a newer profile can cancel it first.
     */
    private var personTask: PersonViewTimerTask? = null
    /**
     * Latest profile, read for the nickname passed into the dialog.
     */
    private var personalInfo: PersonalInfoBean? = null

    private val priceAdapter = object : BaseQuickAdapter<VipPriceBean, BaseViewHolder>(R.layout.item_vip_price) {
        override fun convert(holder: BaseViewHolder, item: VipPriceBean) {
            holder.setText(R.id.tv_title, item.title)
            holder.setText(R.id.tv_money, item.money)
        }
    }

    override fun getViewBinding(): ActivityVipCenterBinding {
        return ActivityVipCenterBinding.inflate(layoutInflater)
    }

    override fun initSuperData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("会员中心")
        mBinding.rvPrice.layoutManager = LinearLayoutManager(this)
        mBinding.rvPrice.adapter = priceAdapter
    }

    private val payWayListener = object : PayWayDialog.OnPayWayListener {
        override fun onPayWay(payWay: Int, vipPriceBean: VipPriceBean) {
            // Both payment paths, this callback and onWechatPayEvent, meet in onPayResult.
            PayStandIn.pay(this@VipCenterActivity, payWay, vipPriceBean) { onPayResult(it) }
        }
    }

    override fun initListener() {
        // A dialog restored with a recreated screen reports to this one.
        (supportFragmentManager.findFragmentByTag("PayWayDialog") as PayWayDialog?)?.onPayWayListener = payWayListener
        priceAdapter.setOnItemClickListener { _, _, position ->
            val dialog = PayWayDialog(priceAdapter.getItem(position), personalInfo?.nickname ?: "")
            dialog.onPayWayListener = payWayListener
            // Uses the same tag initListener searches for, so a restored dialog gets its listener
            // back.
            dialog.show(supportFragmentManager, "PayWayDialog")
        }
    }

    override fun initData() {
        // Only logged-in users request a profile; prices load either way.
        if (SpUser.checkLogin()) {
            viewModel.getUserInfo()
        } else {
            mBinding.tvNickname.text = "请登录"
        }
        viewModel.getPrices()
    }

    override fun initResponseListener() {
        // Calling super keeps the loading-dialog observer from the base class.
        super.initResponseListener()
        viewModel.personalInfo.observe(this) {
            if (it != null) {
                personalInfo = it
                personTask?.cancel()
                // Delay 0 and period 1000 ms: the view updates at once and then every second until
                // this task is cancelled.
                personTask = PersonViewTimerTask(this, it).also { task -> timer.schedule(task, 0L, 1000L) }
            }
        }
        viewModel.prices.observe(this) { priceAdapter.setList(it) }
        viewModel.showMsg.observe(this) {
            if (!it.isNullOrEmpty()) showToast(it)
        }
    }

    /** Shows the profile on screen; PersonViewRunnable calls this on the UI thread. */
    fun updatePersonView(bean: PersonalInfoBean) {
        mBinding.tvNickname.text = bean.nickname
        // A user_type of 0 shows the ordinary label; any other value shows the VIP label.
        mBinding.tvVipState.text = if (bean.user_type == 0) "普通用户" else "VIP会员"
    }

    private fun onPayResult(paid: Boolean) {
        if (paid) {
            mBinding.tvPayTip.text = "支付成功"
            EventBusHelper.post(PaySuccessEvent())
            // Reloading the profile lets the observer update the VIP state after payment.
            viewModel.getUserInfo()
        } else {
            mBinding.tvPayTip.text = "支付未完成"
            showToast("支付未完成")
        }
    }

    override fun useEventBus(): Boolean = true

    /** WXEntryActivity posts this when a WeChat payment succeeds. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWechatPayEvent(event: WechatPayEvent) {
        onPayResult(true)
    }

    override fun onDestroy() {
        timer.cancel()
        super.onDestroy()
    }
}
