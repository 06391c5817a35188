/*
 * Covers the app's start: the consent dialog on a first launch, and a splash that skips consent
 * later, fetches pay and ad configuration, and opens the main screen exactly once. It also checks
 * that main still opens when the server is unreachable, and that VIP users get no ads. On the main
 * screen it checks how the bottom tabs and the pager follow each other, and the forced-update
 * dialog. Several tests change global state (SpFirst, RetrofitUtils.baseUrl, proxy port, backend
 * settings) and put it back in finally blocks so later tests are not affected.
 */
package com.elletra.accelerator

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.elletra.mod_main.R
import com.elletra.mod_main.module.main.MainActivity
import com.elletra.mod_main.module.splash.SplashActivity
import com.lanrotro.basicmodule.base.app.BaseApplication
import com.lanrotro.basicmodule.db.first.SpFirst
import com.lanrotro.basicmodule.http.RetrofitUtils
import com.lanrotro.basicmodule.web.H5Const
import com.norsanor.commonmodule.bean.UserInfo
import com.norsanor.commonmodule.dialog.AgreeDialog
import com.norsanor.commonmodule.network.ad.AdManager
import com.norsanor.commonmodule.network.ad.AdViewModel
import com.norsanor.commonmodule.sp.user.SpUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubbackend.AppHost
import java.net.ServerSocket
import java.security.Permission

class StartupTest : AppTestBase() {

    /**
     * The consent dialog may attach after setup returns, so it is awaited before being taken as
     * the single AgreeDialog.
     */
    private fun consent(splash: SplashActivity): AgreeDialog {
        AppHost.waitUntil { splash.supportFragmentManager.fragments.any { it is AgreeDialog } }
        return splash.supportFragmentManager.fragments.filterIsInstance<AgreeDialog>().single()
    }

    @Test
    fun consentLinksOpenPagesLeavingKeepsItAndDisagreeEndsTheApp() {
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val agree = consent(controller.get())
        // The dialog cannot be cancelled, so back cannot dismiss it without a choice.
        assertFalse(agree.isCancelable)
        val content = agree.dialog!!.findViewById<TextView>(com.norsanor.commonmodule.R.id.tv_content).text as Spanned
        // Spans are sorted by their start position so the list follows the text order, user
        // agreement first.
        val spans = content.getSpans(0, content.length, ClickableSpan::class.java).sortedBy { content.getSpanStart(it) }
        assertEquals(listOf("《用户协议》", "《隐私政策》"), spans.map { content.subSequence(content.getSpanStart(it), content.getSpanEnd(it)).toString() })
        // Each span click starts an activity. waitNext takes that intent so its url extra can be
        // read, which yields the two page URLs in order.
        val urls = spans.map { it.onClick(agree.dialog!!.window!!.decorView); AppHost.waitNext()!!.getStringExtra("url") }
        assertEquals(listOf(H5Const.URL_USER_AGREEMENT, H5Const.URL_PRIVACY_POLICY), urls)

        // Back from the agreement page: still no consent, so no main screen.
        controller.pause().stop().start().resume()
        // Coming back starts nothing, so no main screen opens without consent.
        assertNull(AppHost.next())
        assertTrue(agree.dialog!!.isShowing)

        var exitStatus: Int? = null
        // The security manager turns System.exit into a recorded status plus a thrown
        // SecurityException, so the test JVM keeps running. checkPermission is overridden to allow
        // everything else. The finally block removes the manager even if the click throws
        // something else.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) { exitStatus = status; throw SecurityException("exit") }
        })
        try {
            agree.dialog!!.findViewById<TextView>(com.norsanor.commonmodule.R.id.tv_disagree).performClick()
        } catch (expected: SecurityException) {
        } finally {
            System.setSecurityManager(null)
        }
        // Disagreeing exits with status 0 and leaves the consent flag unset.
        assertEquals(0, exitStatus)
        assertFalse(SpFirst.isKnow())
    }

    @Test
    fun startWithTheServerUnreachableStillOpensMain() {
        SpFirst.saveIKnow(true)
        // Binds a free port and closes it at once, so nothing listens there. Both the API base URL
        // and the HTTP proxy port point at it, and every request fails.
        val closed = ServerSocket(0).use { it.localPort }
        val baseUrl = RetrofitUtils.baseUrl
        RetrofitUtils.baseUrl = "http://127.0.0.1:$closed/"
        System.setProperty("http.proxyPort", closed.toString())
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            assertTrue(AppHost.follow() is MainActivity)
            // The mask switch's failed call has answered too, and was skipped.
            var answered = false
            // observeForever on the splash's activity-scoped view model reports any value the
            // mask-switch result has delivered.
            ViewModelProvider(splash)[AdViewModel::class.java].maskSwitchResult.observeForever { answered = true }
            assertTrue(AppHost.waitUntil { answered })
        } finally {
            // Restores the base URL and points the proxy back at the backend's port, whether or
            // not the test passed.
            RetrofitUtils.baseUrl = baseUrl
            System.setProperty("http.proxyPort", backend.port().toString())
        }
    }

    @Test
    fun laterStartSkipsConsentAppliesConfigAndOpensMain() {
        SpFirst.saveIKnow(true)
        // Resetting these to null and -1 means the wait below only passes once the splash has
        // fetched fresh values.
        BaseApplication.payConfig = null
        AdManager.switchMask = -1
        AdManager.vipSwitch = -1
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Position 1 is on: the splash asks the ad stand-in, which loads nothing, and main opens.
        assertTrue(AppHost.follow() is MainActivity)
        assertTrue(splash.supportFragmentManager.fragments.none { it is AgreeDialog })
        assertTrue(splash.isFinishing)
        // The configuration arrives asynchronously after main opens, so all three values are
        // awaited together.
        assertTrue(AppHost.waitUntil { BaseApplication.payConfig != null && AdManager.vipSwitch != -1 && AdManager.switchMask != -1 })
        assertEquals(1, BaseApplication.payConfig!!.wechat!!.show)
        assertEquals(0, BaseApplication.payConfig!!.upacp!!.show)
        assertEquals(1, AdManager.vipSwitch)
        assertEquals(0, AdManager.switchMask)
        // Positions 1 to 5 follow the fetched ad settings: only 1 and 2 are shown.
        assertEquals(listOf(true, true, false, false, false), (1..5).map { AdManager.isShow(it) })
    }

    @Test
    fun returningWhileTheSplashAdLoadsOpensMainOnce() {
        SpFirst.saveIKnow(true)
        // Setup then pause and stop puts the splash in the background, and the ad view model's
        // result is awaited while it is stopped.
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup().pause().stop()
        val ads = ViewModelProvider(controller.get())[AdViewModel::class.java].adResult
        assertTrue(AppHost.waitUntil { ads.value != null })
        // Back before the splash ad answers: onResume opens main, then the ad's failure comes.
        controller.start().resume()
        // Running every pending main-looper task lets any late callback start an activity before
        // the intents are counted.
        shadowOf(Looper.getMainLooper()).idle()
        // Drains every started intent: exactly one, for MainActivity, so the late ad answer does
        // not open main a second time.
        assertEquals(listOf(MainActivity::class.java.name), generateSequence { AppHost.next() }.map { it.component!!.className }.toList())
    }

    @Test
    fun vipUserGetsNoAds() {
        SpFirst.saveIKnow(true)
        val id = backend.addUser("vip", "13800000001")
        backend.setUserType(id, 1)
        // Stores a VIP login locally, with the backend's token, so the splash fetches ads as that
        // user.
        SpUser.saveUserInfo(UserInfo(user_id = id, token = backend.tokenOf(id), user_type = 1))
        backend.setAdShow(5, 1)
        try {
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            assertTrue(AppHost.follow() is MainActivity)
            // All 5 ad entries load, yet the game-list ad stays hidden for the VIP user. The
            // backend setting is put back in finally.
            assertEquals(5, AdManager.mAdList.size)
            assertFalse(AdManager.isShow(AdManager.AD_MAIN_AD_GAME_LIST))
        } finally {
            backend.setAdShow(5, 0)
        }
    }

    @Test
    fun tabsAndPagesFollowEachOther() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        val pager = main.findViewById<ViewPager>(R.id.viewPager)
        val tabView = main.mBinding.mMainBottomTabView
        assertEquals(listOf("加速", "游戏库", "我的"), AppHost.texts(tabView))
        val items = tabView.findViewById<ViewGroup>(R.id.ll_tab)
        // Each title's text is centred under its icon.
        for (i in 0..2) {
            val (icon, title) = (items.getChildAt(i) as ViewGroup).let { it.getChildAt(0) to it.getChildAt(1) as TextView }
            // The text's centre is the view's left edge plus its left padding, plus the midpoint
            // of the first line's left and right bounds. It must match the icon's centre within 1
            // pixel.
            val textCentre = title.left + title.totalPaddingLeft + (title.layout.getLineLeft(0) + title.layout.getLineRight(0)) / 2
            assertEquals(icon.left + icon.width / 2f, textCentre, 1f)
        }
        // createdFromResId gives the drawable resource each icon was built from, which shows the
        // selected or default state.
        fun icons() = (0..2).map { shadowOf((items.getChildAt(it) as ViewGroup).getChildAt(0).let { v -> (v as ImageView).drawable }).createdFromResId }
        assertEquals(listOf(R.drawable.tab_1_selected, R.drawable.tab_2_default, R.drawable.tab_3_default), icons())

        items.getChildAt(2).performClick()
        assertEquals(2, pager.currentItem)
        assertEquals(listOf(R.drawable.tab_1_default, R.drawable.tab_2_default, R.drawable.tab_3_selected), icons())

        // Setting the pager directly also updates the icons, so the pager drives the tabs as well
        // as following them.
        pager.currentItem = 0
        assertEquals(R.drawable.tab_1_selected, icons()[0])
        main.findViewById<ImageView>(R.id.iv_add).performClick()
        assertTrue(AppHost.waitUntil { pager.currentItem == 1 })
        assertEquals(listOf(R.drawable.tab_1_default, R.drawable.tab_2_selected, R.drawable.tab_3_default), icons())

        pager.currentItem = 0
        // After recreation, the new activity's add button must still switch the pager to page 1.
        val again = controller.recreate().get()
        again.findViewById<ImageView>(R.id.iv_add).performClick()
        assertTrue(AppHost.waitUntil { again.findViewById<ViewPager>(R.id.viewPager).currentItem == 1 })
    }

    @Test
    fun newerForcedVersionShowsUpdateDialogThatHandsOverTheUrl() {
        // The backend reports a newer, forced version. The dialog offers no later option and
        // cannot be cancelled, and its version line reads 1.0.0 as rendered by the app. The
        // finally block restores the backend's version.
        backend.setLatestVersion(2, 2)
        try {
            Robolectric.buildActivity(MainActivity::class.java).setup()
            assertTrue(AppHost.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            val texts = AppHost.texts(dialog.window!!.decorView)
            assertTrue(texts.toString(), texts.containsAll(listOf("发现新版本 1.0.0", "立即更新")) && "以后再说" !in texts)
            assertFalse(shadowOf(dialog).isCancelable)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // The positive button hands the download URL to an ACTION_VIEW intent, and the dialog
            // stays open afterwards.
            val view = AppHost.next()!!
            assertEquals(Intent.ACTION_VIEW, view.action)
            assertEquals("http://127.0.0.1/app-latest.apk", view.dataString)
            assertTrue(dialog.isShowing)
        } finally {
            backend.setLatestVersion(1, 1)
        }
    }
}
