/*
 * Covers the login flows end to end, from agreement links and consent through phone and WeChat
 * login to WXEntryActivity's pay handling. Phone login is refused without the consent tick, and
 * WeChat login first asks for a phone bind. A rejected token logs the user out. Seen records each
 * LoginStatusEvent value and each pay event in order, so tests can assert exactly what was posted.
 * Helpers open LoginChoiceActivity through the router, collect its requests for
 * LoginByPhoneActivity, and complete send-code and submit with the code the backend issued.
 */
package com.elletra.accelerator

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.elletra.accelerator.wxapi.WXEntryActivity
import com.elletra.mod_main.module.main.MainActivity
import com.elletra.mod_main.module.main.fragment.AcceleratorFragment
import com.lanrotro.basicmodule.event.LoginStatusEvent
import com.lanrotro.basicmodule.event.pay.WechatPayEvent
import com.lanrotro.basicmodule.http.error.ResponseThrowable
import com.lanrotro.basicmodule.router.RouterHelper
import com.lanrotro.basicmodule.web.H5Const
import com.lanrotro.basicmodule.widgets.dialog.common.CommonDialog
import com.norsanor.commonmodule.bean.UserInfo
import com.norsanor.commonmodule.sp.user.SpUser
import com.norsanor.commonmodule.utils.ErrorHandler
import com.peldelia.mod_login.ui.LoginByPhoneActivity
import com.peldelia.mod_login.ui.LoginChoiceActivity
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelpay.PayResp
import com.umeng.socialize.UMShareAPI
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowToast
import stubbackend.AppHost

class LoginTest : AppTestBase() {

    /**
     * Registered in setUp, which runs after the base class has unregistered every subscriber, so
     * the event list starts empty in each test.
     */
    class Seen {
        val events = ArrayList<Any>()
        @Subscribe fun login(e: LoginStatusEvent) { events.add(e.isLogin) }
        @Subscribe fun pay(e: WechatPayEvent) { events.add("pay") }
    }

    private val seen = Seen()

    @Before
    fun setUp() {
        EventBus.getDefault().register(seen)
    }

    @After
    fun tearDown() = UMShareAPI.setStandInAccount(null)

    private fun openLogin(): LoginChoiceActivity {
        RouterHelper.start("/login/LoginChoiceActivity")
        return AppHost.follow() as LoginChoiceActivity
    }

    /**
     * Pulls every started-for-result intent until none remain and keeps those for
     * LoginByPhoneActivity. Requests read here are consumed, so a later call only sees newer ones.
     */
    private fun phoneRequests(login: LoginChoiceActivity) = generateSequence { shadowOf(login).nextStartedActivityForResult }
        .filter { it.intent.component?.className == LoginByPhoneActivity::class.java.name }.toList()

    private fun phoneRequest(login: LoginChoiceActivity): Intent {
        var requests = emptyList<ShadowActivity.IntentForResult>()
        // requests keeps the last attempt's list, so the assertions below read what the wait
        // found.
        assertTrue(AppHost.waitUntil { requests = phoneRequests(login); requests.isNotEmpty() })
        // Exactly one request, made with request code 33, which matches the result code the phone
        // screen sets.
        assertEquals(33, requests.single().requestCode)
        return requests.single().intent
    }

    /** Fills LoginByPhoneActivity with the code the backend sent and submits it. */
    private fun enterPhone(intent: Intent, mobile: String): LoginByPhoneActivity {
        val phone = AppHost.open(intent) as LoginByPhoneActivity
        phone.mBinding.etPhone.setText(mobile)
        phone.mBinding.tvSendCode.performClick()
        // The wait is on both the backend holding a code and the toast, then the code the backend
        // issued is typed in.
        assertTrue(AppHost.waitUntil { backend.codeFor(mobile) != null })
        assertTrue(AppHost.waitUntil { ShadowToast.getTextOfLatestToast() == "验证码已发送" })
        phone.mBinding.etCode.setText(backend.codeFor(mobile))
        phone.mBinding.tvLogin.performClick()
        assertTrue(AppHost.waitUntil { phone.isFinishing })
        // A successful submit finishes the phone screen with result 33.
        assertEquals(33, shadowOf(phone).resultCode)
        return phone
    }

    @Test
    fun linksCloseAndPhoneLoginRefusedWithoutTick() {
        val login = openLogin()
        login.mBinding.tvUserAgreement.performClick()
        assertEquals(H5Const.URL_USER_AGREEMENT, AppHost.waitNext()!!.getStringExtra("url"))
        login.mBinding.tvPrivacyAgreement.performClick()
        assertEquals(H5Const.URL_PRIVACY_POLICY, AppHost.waitNext()!!.getStringExtra("url"))

        login.mBinding.flPhoneLogin.performClick()
        assertTrue(AppHost.waitUntil { login.supportFragmentManager.fragments.any { it is CommonDialog } })
        val dialog = login.supportFragmentManager.fragments.filterIsInstance<CommonDialog>().single()
        assertEquals(listOf("您好，请您勾选同意下方的协议，才可手机号登录哦～", "知道了"), AppHost.texts(dialog.dialog!!.window!!.decorView))
        assertTrue(phoneRequests(login).isEmpty())

        login.mBinding.ivClose.performClick()
        assertTrue(login.isFinishing)
    }

    @Test
    fun phoneLoginStoresUserAndClosesLogin() {
        val login = openLogin()
        // Ticking the agreement lets the phone login click start the phone screen instead of the
        // dialog.
        login.mBinding.cbPrivacy.isChecked = true
        login.mBinding.flPhoneLogin.performClick()
        val intent = phoneRequest(login)
        enterPhone(intent, "13900000001")
        val user = SpUser.userInfo
        assertEquals(backend.tokenOf(user.user_id), user.token)
        // Phone login posts exactly one LoginStatusEvent, with value true.
        assertEquals(listOf<Any>(true), seen.events)
        // Feeding result 33 back makes LoginChoiceActivity finish itself.
        shadowOf(login).receiveResult(intent, 33, null)
        assertTrue(login.isFinishing)
    }

    @Test
    fun weChatLoginFailsWithoutClientBindsWhenUnboundThenLogsIn() {
        val first = openLogin()
        first.mBinding.flPhoneWechat.performClick()
        // With no account on UMShareAPI, authorisation fails and the failure toast shows.
        assertTrue(AppHost.waitUntil { ShadowToast.getTextOfLatestToast() == "登录失败" })

        UMShareAPI.setStandInAccount(mapOf("openid" to "wx-login-test", "name" to "玩家", "iconurl" to ""))
        // This openid has no user yet, so the tap shows a bind prompt and requests the phone
        // screen with type 0.
        first.mBinding.flPhoneWechat.performClick()
        val bind = phoneRequest(first)
        assertEquals("请先绑定手机", ShadowToast.getTextOfLatestToast())
        assertEquals(0, bind.getIntExtra("type", -1))
        // Not signed in until the phone is bound.
        assertFalse(SpUser.checkLogin())
        enterPhone(bind, "13900000002")
        val userId = bind.getLongExtra("userId", 0)
        // After binding, the stored user is the one passed in the userId extra.
        assertEquals(userId, SpUser.userInfo.user_id)
        SpUser.clear()

        val second = openLogin()
        // The same openid is now bound, so it logs straight in and the choice screen finishes.
        second.mBinding.flPhoneWechat.performClick()
        assertTrue(AppHost.waitUntil { second.isFinishing })
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast())
        assertEquals(userId, SpUser.userInfo.user_id)
        // The bind and the later WeChat login each post one true event.
        assertEquals(listOf<Any>(true, true), seen.events)
    }

    @Test
    fun rejectedTokenLogsOutOtherErrorsDoNot() {
        val id = backend.addUser("old", "13900000003")
        SpUser.saveUserInfo(UserInfo(user_id = id, token = "expired"))
        // A 500 error passed to errorClearUser leaves the user signed in.
        ErrorHandler.errorClearUser(ResponseThrowable(500, "服务器错误"), MutableLiveData())
        assertTrue(SpUser.checkLogin())

        // Opening MainActivity with the rejected token logs the user out, posts false and opens
        // LoginChoiceActivity.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(AppHost.follow() is LoginChoiceActivity)
        assertFalse(SpUser.checkLogin())
        assertEquals(false, seen.events.first())
        // My games falls back to the default list.
        val myGames = main.supportFragmentManager.fragments.filterIsInstance<AcceleratorFragment>().single()
        assertTrue(AppHost.waitUntil { myGames.myGameAdapter!!.data.size == 3 })
    }

    @Test
    fun weChatCallbackHandlesPayCodes() {
        fun entry() = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        val paid = entry()
        // Result code 0 on a mini-program response finishes the activity and posts one pay event.
        paid.onResp(WXLaunchMiniProgram.Resp().apply { errCode = 0 })
        assertTrue(paid.isFinishing)
        assertEquals(listOf<Any>("pay"), seen.events)
        // Codes -2 and -1 each show their own toast and finish.
        for ((code, text) in listOf(-2 to "您已经取消了支付", -1 to "支付失败")) {
            val a = entry()
            a.onResp(WXLaunchMiniProgram.Resp().apply { errCode = code })
            assertEquals(text, ShadowToast.getTextOfLatestToast())
            assertTrue(a.isFinishing)
        }
        val other = entry()
        // A PayResp is not handled: the activity stays open and no event is added.
        other.onResp(PayResp().apply { errCode = 0 })
        assertFalse(other.isFinishing)
        assertEquals(1, seen.events.size)
    }
}
