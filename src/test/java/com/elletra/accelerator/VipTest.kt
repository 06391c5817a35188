/*
 * Tests the VIP centre: showing the user and prices, the pay-way dialog built from
 * BaseApplication.payConfig, and how paid or unpaid answers update the tip, SpUser and the VIP
 * state. centre() signs in, opens the centre through its route and keeps the controller so a test
 * can recreate it. pay() wraps the dialog's listener to record the reported pay way while still
 * letting the app act on it. PayStandIn's test flag and backend user types decide the payment
 * outcomes.
 */
package com.elletra.accelerator

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import billing.PayStandIn
import com.elletra.accelerator.wxapi.WXEntryActivity
import com.elletra.mod_main.module.main.MainActivity
import com.elletra.mod_vip.R
import com.elletra.mod_vip.bean.VipPriceBean
import com.elletra.mod_vip.databinding.DialogPayWayBinding
import com.elletra.mod_vip.ui.VipCenterActivity
import com.elletra.mod_vip.ui.dialog.PayWayDialog
import com.lanrotro.basicmodule.base.app.BaseApplication
import com.lanrotro.basicmodule.bean.PayConfigBean
import com.lanrotro.basicmodule.bean.PayItem
import com.lanrotro.basicmodule.router.RouterHelper
import com.norsanor.commonmodule.sp.user.SpUser
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stubbackend.AppHost

class VipTest : AppTestBase() {

    /** wechat, alipay, upacp, clalipay, clwx: 1 shows the way. */
    private fun payConfig(vararg s: Int) =
        PayConfigBean(PayItem(s[0], "微信支付"), PayItem(s[1], "支付宝"), PayItem(s[2], "银联"), PayItem(s[3], "cl支付宝"), PayItem(s[4], "cl微信"))

    /**
     * Set by centre() so tests can change this user's type on the backend; controller is kept for
     * recreation.
     */
    private var userId = 0L
    private lateinit var controller: ActivityController<VipCenterActivity>

    /** A logged-in user on the 我的 tab opens the VIP centre by its route. */
    private fun centre(): VipCenterActivity {
        userId = signIn("小红")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<ViewPager>(com.elletra.mod_main.R.id.viewPager).currentItem = 2
        RouterHelper.start("/vip/VipCenterActivity")
        // The router call only records the intent, and building the activity from that intent
        // gives the centre the route's extras.
        controller = Robolectric.buildActivity(VipCenterActivity::class.java, AppHost.waitNext()).setup()
        val vip = controller.get()
        // Waiting for the nickname confirms the user info has loaded before prices are touched.
        assertTrue(AppHost.waitUntil { vip.findViewById<TextView>(R.id.tv_nickname).text.toString() == "小红" })
        return vip
    }

    /** Taps a price and returns the PayWayDialog's binding. */
    private fun payWay(vip: VipCenterActivity, position: Int): DialogPayWayBinding {
        val rv = vip.findViewById<RecyclerView>(R.id.rv_price)
        // Waits until the price row is bound, so the click hits a real view.
        assertTrue(AppHost.waitUntil { rv.findViewHolderForAdapterPosition(position) != null })
        rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        return shownPayWay(vip)
    }

    private fun shownPayWay(vip: VipCenterActivity): DialogPayWayBinding {
        AppHost.waitUntil { vip.supportFragmentManager.fragments.any { it is PayWayDialog && it.view != null } }
        val dialog = vip.supportFragmentManager.fragments.filterIsInstance<PayWayDialog>().single()
        // The dialog's binding is recovered from its root view so each pay row and checkbox can be
        // read by name.
        return DataBindingUtil.getBinding<DialogPayWayBinding>(dialog.requireView())!!
    }

    /**
     * The order is wechat, cl wechat, alipay, cl alipay, union pay. This differs from payConfig's
     * argument order, and shown and checked both use it.
     */
    private fun shown(b: DialogPayWayBinding) = listOf(b.llWechatPay, b.llClWechatPay, b.llAlipay, b.llClAlipay, b.llYinlian)
        .map { it.visibility == View.VISIBLE }

    private fun checked(b: DialogPayWayBinding) = listOf(b.cbWechatPay, b.cbClWechatPay, b.cbAlipay, b.cbClAlipay, b.cbYinlian)
        .map { it.isChecked }

    /** Pays with the dialog's pay button and returns the way it reported. */
    private fun pay(vip: VipCenterActivity, b: DialogPayWayBinding): Int {
        val dialog = vip.supportFragmentManager.fragments.filterIsInstance<PayWayDialog>().single()
        // The app's own listener is kept and called from the wrapper, so payment still proceeds
        // while the test records the way. The result stays -1 if no way was reported.
        val app = dialog.onPayWayListener!!
        var way = -1
        dialog.onPayWayListener = object : PayWayDialog.OnPayWayListener {
            override fun onPayWay(payWay: Int, vipPriceBean: VipPriceBean) {
                way = payWay
                app.onPayWay(payWay, vipPriceBean)
            }
        }
        b.tvPay.performClick()
        // Waits for the pay tip, which the app fills once the payment answer arrives.
        AppHost.waitUntil { vip.findViewById<TextView>(R.id.tv_pay_tip).text.isNotEmpty() }
        return way
    }

    @Test
    fun centreShowsUserAndPricesAndUnpaidLeavesUserAsIs() {
        BaseApplication.payConfig = payConfig(1, 1, 0, 0, 0)
        val vip = centre()
        val rv = vip.findViewById<RecyclerView>(R.id.rv_price)
        assertTrue(AppHost.waitUntil { rv.adapter!!.itemCount == 3 })

        // Price row 1 is the quarterly offer at 45.00. With wechat checked it reports way 1, the
        // payment stays unfinished and the user remains type 0.
        val b = payWay(vip, 1)
        assertEquals("季卡会员(小红)", b.tvJy.text.toString())
        assertEquals("45.00", b.tvMoney.text.toString())
        assertEquals(1, pay(vip, b))
        assertEquals("支付未完成", vip.findViewById<TextView>(R.id.tv_pay_tip).text.toString())
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast())
        assertEquals(0, SpUser.userInfo.user_type)
        assertEquals("普通用户", vip.findViewById<TextView>(R.id.tv_vip_state).text.toString())

        // Clicking the dialog root's first child closes it, and the wait proves it has left the
        // fragment manager.
        payWay(vip, 0).root.let { (it as ViewGroup).getChildAt(0).performClick() }
        assertTrue(AppHost.waitUntil { vip.supportFragmentManager.fragments.none { it is PayWayDialog } })

        // The open dialog comes back with a recreated centre, with its offer, and still pays.
        payWay(vip, 1)
        // The fragment manager restores the open dialog in the recreated activity, so shownPayWay
        // finds it there.
        val again = controller.recreate().get()
        val b2 = shownPayWay(again)
        assertEquals("季卡会员(小红)", b2.tvJy.text.toString())
        assertEquals(1, pay(again, b2))
    }

    @Test
    fun payWayDialogShowsConfiguredWaysChecksFirstAndReportsTheChecked() {
        BaseApplication.payConfig = payConfig(0, 1, 1, 0, 1)
        val vip = centre()
        var b = payWay(vip, 0)
        // Config (0,1,1,0,1) shows cl wechat, alipay and union pay, and the first shown, cl
        // wechat, is checked and reports way 3.
        assertEquals(listOf(false, true, true, false, true), shown(b))
        assertEquals(listOf(false, true, false, false, false), checked(b))
        assertEquals(3, pay(vip, b))

        // The config is read again for each new dialog, so changing it between opens changes which
        // ways appear.
        BaseApplication.payConfig = payConfig(0, 0, 1, 1, 0)
        b = payWay(vip, 0)
        assertEquals(listOf(false, false, false, true, true), shown(b))
        assertEquals(listOf(false, false, false, true, false), checked(b))
        b.llYinlian.performClick()
        // Tapping a row checks only that way. Tapping its already checked box keeps it checked,
        // and union pay reports way 2.
        assertEquals(listOf(false, false, false, false, true), checked(b))
        b.cbYinlian.performClick()
        assertEquals(listOf(false, false, false, false, true), checked(b))
        assertEquals(2, pay(vip, b))
    }

    @Test
    fun paidAnswerPostsPaySuccessAndTheMineTabRefreshes() {
        BaseApplication.payConfig = payConfig(1, 1, 0, 0, 0)
        val vip = centre()
        // The server already lists the user as VIP, and the paid flag makes the answer paid. The
        // flag is cleared in finally, so the refresh after success reads type 1.
        backend.setUserType(userId, 1)
        PayStandIn.setPaidForTest(true)
        try {
            pay(vip, payWay(vip, 2))
        } finally {
            PayStandIn.setPaidForTest(false)
        }
        assertEquals("支付成功", vip.findViewById<TextView>(R.id.tv_pay_tip).text.toString())
        assertTrue(AppHost.waitUntil { SpUser.userInfo.user_type == 1 })
        assertTrue(AppHost.waitUntil { vip.findViewById<TextView>(R.id.tv_vip_state).text.toString() == "VIP会员" })
    }

    @Test
    fun weChatPaySuccessRefreshesTheOpenCentre() {
        val vip = centre()
        backend.setUserType(userId, 1)
        // A WeChat response with errCode 0 delivered to WXEntryActivity refreshes the centre that
        // is already open, which then shows VIP and the success tip.
        Robolectric.buildActivity(WXEntryActivity::class.java).setup().get().onResp(WXLaunchMiniProgram.Resp().apply { errCode = 0 })
        assertTrue(AppHost.waitUntil { vip.findViewById<TextView>(R.id.tv_vip_state).text.toString() == "VIP会员" })
        assertEquals("支付成功", vip.findViewById<TextView>(R.id.tv_pay_tip).text.toString())
    }
}
