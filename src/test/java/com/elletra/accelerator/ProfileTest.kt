/*
 * Exercises the 我的 tab and the screens it leads to: login state, settings (logout, account cancel,
 * data export, cache, agreement) and customer-service feedback. The helpers reach the tab through
 * MainActivity's page 2. They follow the activity that a tap starts, and they confirm a
 * CommonDialog picked out by its text. Each test checks both the visible UI and the resulting
 * state in SpUser or on the backend once the server has answered.
 */
package com.elletra.accelerator

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.elletra.mod_main.R
import com.elletra.mod_main.dialog.ExportUserInfoDialog
import com.elletra.mod_main.module.customerservice.CustomerServiceActivity
import com.elletra.mod_main.module.main.MainActivity
import com.elletra.mod_main.module.main.fragment.MineFragment
import com.elletra.mod_main.module.setting.ExportUserInfoActivity
import com.elletra.mod_main.module.setting.SettingActivity
import com.lanrotro.basicmodule.event.EventBusHelper
import com.lanrotro.basicmodule.event.LoginStatusEvent
import com.lanrotro.basicmodule.router.RouterHelper
import com.lanrotro.basicmodule.web.H5Activity
import com.lanrotro.basicmodule.web.H5Const
import com.lanrotro.basicmodule.widgets.dialog.common.CommonDialog
import com.norsanor.commonmodule.sp.user.SpUser
import com.peldelia.mod_login.ui.LoginChoiceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubbackend.AppHost
import java.io.File
import java.time.Duration

class ProfileTest : AppTestBase() {

    /** The 我的 tab's view, reached as a user does: MainActivity, page 2. */
    private fun mine(): View {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<ViewPager>(R.id.viewPager).currentItem = 2
        // MineFragment's view only exists once the pager has shown page 2. Waiting for it keeps
        // requireView from throwing.
        AppHost.waitUntil { main.supportFragmentManager.fragments.any { it is MineFragment && it.view != null } }
        return main.supportFragmentManager.fragments.first { it is MineFragment }.requireView()
    }

    /** Taps a row of the 我的 tab and opens the screen it starts. */
    private fun open(mine: View, row: Int): FragmentActivity {
        mine.findViewById<View>(row).performClick()
        return AppHost.follow() as FragmentActivity
    }

    /**
     * Several CommonDialogs can sit in the fragment manager; account cancel shows two in turn. The
     * dialog is therefore chosen by its content text, and the wait fails the test if no match
     * appears.
     */
    private fun confirm(a: FragmentActivity, text: String) {
        // The result is held outside the polled lambda so the dialog found on the last successful
        // poll can be clicked afterwards.
        var d: CommonDialog? = null
        assertTrue(AppHost.waitUntil {
            d = a.supportFragmentManager.fragments.filterIsInstance<CommonDialog>()
                .firstOrNull { it.view?.findViewById<TextView>(R.id.tv_content)?.text?.contains(text) == true }
            d != null
        })
        d!!.requireView().findViewById<View>(R.id.tv_confirm).performClick()
    }

    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun profileShownWhenLoggedInAndLoginOfferedWhenNot() {
        val name = mine().findViewById<TextView>(R.id.tv_name)
        assertEquals("请登录", name.text.toString())
        // Logged out, the name slot shows the login prompt, and tapping it must route to the login
        // choice screen.
        name.performClick()
        assertTrue(AppHost.follow() is LoginChoiceActivity)

        val id = signIn("小明")
        backend.setUserType(id, 1)
        // The server marks the user as type 1 before the login event is posted. The tab's refetch
        // therefore brings both the nickname and user_type 1 into SpUser.
        EventBusHelper.post(LoginStatusEvent(true))
        assertTrue(AppHost.waitUntil { name.text.toString() == "小明" })
        assertEquals(1, SpUser.userInfo.user_type)
    }

    @Test
    fun logoutClearsUserAndTabAsksLogin() {
        signIn("小明")
        val mine = mine()
        // The name view is kept from the tab so that, after logout, the same view is checked for
        // the login prompt without reopening the tab.
        val name = mine.findViewById<TextView>(R.id.tv_name)
        assertTrue(AppHost.waitUntil { name.text.toString() == "小明" })
        val settings = open(mine, R.id.ll_setting) as SettingActivity
        settings.findViewById<View>(R.id.iv_logout).performClick()
        confirm(settings, "退出登录")
        assertTrue(AppHost.waitUntil { settings.isFinishing })
        assertFalse(SpUser.checkLogin())
        assertEquals("请登录", name.text.toString())
    }

    @Test
    fun cancelAccountAfterTwoConfirmsRemovesTheAccount() {
        val id = signIn("小明")
        val settings = open(mine(), R.id.ll_setting)
        settings.findViewById<View>(R.id.rl_cancel_account).performClick()
        // The first confirmation must not delete anything: the user still exists until the second
        // dialog is confirmed.
        confirm(settings, "不要这个账号")
        assertTrue(backend.userExists(id))
        confirm(settings, "无法找回")
        assertTrue(AppHost.waitUntil { settings.isFinishing })
        assertFalse(backend.userExists(id))
        assertFalse(SpUser.checkLogin())
        assertEquals("账号注销成功", toast())
    }

    @Test
    fun exportRefusesEmptyMailThenSendsIt() {
        val id = signIn("导出者")
        val settings = open(mine(), R.id.ll_setting)
        settings.findViewById<View>(R.id.rl_export_user_info).performClick()
        val export = AppHost.follow() as ExportUserInfoActivity
        assertTrue(AppHost.waitUntil { export.findViewById<TextView>(R.id.tv_nickname).text.toString() == "导出者" })
        assertEquals(id.toString(), export.findViewById<TextView>(R.id.tv_uid).text.toString())

        export.findViewById<View>(R.id.tv_export).performClick()
        // The export dialog is a fragment whose view appears asynchronously, so it is awaited
        // before requireView is used.
        AppHost.waitUntil { export.supportFragmentManager.fragments.any { it is ExportUserInfoDialog && it.view != null } }
        val dialog = export.supportFragmentManager.fragments.filterIsInstance<ExportUserInfoDialog>().single().requireView()
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        AppHost.waitUntil { toast() == "请输入邮箱地址" }
        assertEquals("请输入邮箱地址", toast())
        // Advances the main looper's clock by 700 ms, so the second confirm tap does not come
        // within 700 ms of the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        dialog.findViewById<EditText>(R.id.et_content).setText("me@example.com")
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        assertTrue(AppHost.waitUntil { export.isFinishing })
        // The backend records exactly one export request for this user, carrying the typed
        // address.
        assertEquals(listOf("me@example.com"), backend.exportsOf(id))
        assertEquals("导出成功", toast())
    }

    @Test
    fun feedbackNeedsTextAndSendsCheckedType() {
        val id = signIn("小明")
        val cs = open(mine(), R.id.ll_customer_service) as CustomerServiceActivity
        val service = cs.findViewById<TextView>(R.id.tv_service)
        // The service text is fetched from the server, so it is awaited before the copy button is
        // tapped.
        assertTrue(AppHost.waitUntil { service.text.contains("添加微信客服：accel_kefu") })
        cs.findViewById<View>(R.id.tv_email).performClick()
        val clip = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copy action puts only the service account id on the clipboard, not the whole
        // sentence.
        assertEquals("accel_kefu", clip.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("复制成功", toast())

        cs.findViewById<View>(R.id.tv_save).performClick()
        // Saving with no content is refused with a toast, and no feedback is sent.
        assertEquals("请输入反馈内容", toast())
        cs.findViewById<View>(R.id.rb_3).performClick()
        cs.findViewById<EditText>(R.id.et_content).setText("加速后仍然卡顿")
        cs.findViewById<EditText>(R.id.et_phone).setText("13900000000")
        cs.findViewById<View>(R.id.tv_save).performClick()
        assertTrue(AppHost.waitUntil { cs.isFinishing })
        // Choosing rb_3 sends type 3. The last recorded feedback must hold exactly the user id,
        // the type, the content and the phone.
        assertEquals(mapOf("user_id" to id, "type" to 3, "content" to "加速后仍然卡顿", "mobile" to "13900000000"), backend.feedbacks().last())
        assertEquals("反馈成功", toast())
    }

    @Test
    fun loggedOutSettingsClearCacheAndOpenAgreement() {
        // Writes 4096 bytes into the cache directory, which the settings screen shows as 4.0KB and
        // as 0K after clearing. No user is signed in, so the logout and cancel rows are hidden.
        File(RuntimeEnvironment.getApplication().cacheDir, "junk").writeBytes(ByteArray(4096))
        val settings = open(mine(), R.id.ll_setting) as SettingActivity
        assertEquals("设置", settings.tvTitle!!.text.toString())
        assertEquals(View.GONE, settings.findViewById<View>(R.id.iv_logout).visibility)
        assertEquals(View.GONE, settings.findViewById<View>(R.id.rl_cancel_account).visibility)
        assertEquals("版本号：1.0.0", settings.findViewById<TextView>(R.id.tv_version).text.toString())
        val size = settings.findViewById<TextView>(R.id.tv_cache_size)
        assertEquals("4.0KB", size.text.toString())
        settings.findViewById<View>(R.id.rl_clear_cache).performClick()
        confirm(settings, "清除缓存")
        assertEquals("0K", size.text.toString())

        // The agreement row opens H5Activity on the agreement URL. The route call below shows that
        // explicit url and title extras set the WebView's page and the bar's title.
        settings.findViewById<View>(R.id.rl_user_agreement).performClick()
        val h5 = AppHost.follow() as H5Activity
        assertEquals(H5Const.URL_USER_AGREEMENT, shadowOf(h5.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        RouterHelper.build("/basic_module/H5Activity").withString("url", "http://h5.example/").withString("title", "活动").navigation()
        val titled = AppHost.follow() as H5Activity
        assertEquals("活动", titled.tvTitle!!.text.toString())
        assertEquals("http://h5.example/", shadowOf(titled.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }
}
