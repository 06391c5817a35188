/*
 * Exercises the my-games list on MainActivity's accelerator tab. It covers defaults when logged
 * out and the user's games when logged in, with removal done locally or on the server. It also
 * covers the accelerator screen and its timer, games that open a web page, and ad games placed on
 * top. Each open builds a fresh MainActivity and waits until rows or the empty view appear. Rows
 * are found by name among the RecyclerView's children, so only laid-out rows can be tapped.
 * Acceleration state lives in BaseApplication statics, which are reset before each test.
 */
package com.elletra.accelerator

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elletra.mod_main.R
import com.elletra.mod_main.http.game.GameRepository
import com.elletra.mod_main.module.accelerator.AcceleratorActivity
import com.elletra.mod_main.module.main.MainActivity
import com.elletra.mod_main.module.main.fragment.AcceleratorFragment
import com.elletra.mod_main.module.main.fragment.GameLibFragment
import com.lanrotro.basicmodule.base.app.BaseApplication
import com.norsanor.commonmodule.bean.AdBean
import com.norsanor.commonmodule.network.ad.AdManager
import com.norsanor.commonmodule.sp.SpDefaultGame
import com.norsanor.commonmodule.utils.ParamTokenUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubbackend.AppHost
import java.time.Duration

class MyGamesTest : AppTestBase() {
    private lateinit var main: MainActivity
    private val tab get() = main.supportFragmentManager.fragments.filterIsInstance<AcceleratorFragment>().single()
    private val list get() = tab.requireView().findViewById<RecyclerView>(R.id.rv_my_game)
    private val empty get() = tab.requireView().findViewById<View>(R.id.view_empty)

    @Before
    fun reset() {
        BaseApplication.currentAcceleratorGame = null
        BaseApplication.accelerateTime = 0
    }

    /**
     * games is a comma-separated list of ids added for the new user with its signed token; an
     * empty string adds nothing.
     */
    private fun login(games: String = ""): Long {
        val id = signIn()
        if (games.isNotEmpty()) runBlocking { GameRepository.getInstance().addGame(ParamTokenUtil.signToken(hashMapOf("game_id" to games))) }
        return id
    }

    private fun open(): List<String> {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The wait's result is not checked, so titles are returned even if neither condition held.
        AppHost.waitUntil { list.childCount > 0 || empty.visibility == View.VISIBLE }
        return titles()
    }

    private fun titles() = tab.myGameAdapter!!.data.map { it.title }
    /**
     * Fails with NoSuchElementException when no laid-out row shows the title.
     */
    private fun row(title: String) = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_name).text == title }
    private fun tap(title: String, id: Int = R.id.cv_content) = row(title).findViewById<View>(id).performClick()
    private fun text(a: AcceleratorActivity, id: Int) = a.findViewById<TextView>(id).text.toString()
    /** An icon the catalogue can't serve keeps showing the plain placeholder. */
    private fun showsPlaceholder(iv: ImageView) =
        AppHost.waitUntil(2000) { iv.drawable?.let { shadowOf(it).createdFromResId } == R.drawable.shape_placeholder }

    @Test
    fun loggedOutListsDefaultsAndRemovesLocally() {
        assertEquals(listOf("星河战纪", "剑影江湖", "疾风赛车"), open())
        assertTrue(showsPlaceholder(row("星河战纪").findViewById(R.id.iv_logo)))
        // Logged out, cl_right removes the game from SpDefaultGame, and a fresh MainActivity reads
        // the shortened list back.
        tap("剑影江湖", R.id.cl_right)
        assertTrue(AppHost.waitUntil { titles() == listOf("星河战纪", "疾风赛车") })
        assertEquals(listOf("星河战纪", "疾风赛车"), SpDefaultGame.defaultGameList.map { it.title })
        assertEquals(listOf("星河战纪", "疾风赛车"), open())
    }

    @Test
    fun loggedInListsUserGamesAndRemovesOnServer() {
        val id = login("2,35")
        assertEquals(listOf("剑影江湖", "银河舰队"), open())
        // Logged in, the removal goes to the backend, which keeps only game 2.
        tap("银河舰队", R.id.cl_right)
        assertTrue(AppHost.waitUntil { titles() == listOf("剑影江湖") })
        assertEquals(listOf(2), backend.gamesOf(id))
        val strip = main.supportFragmentManager.fragments.filterIsInstance<GameLibFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.rv_my_game)
        // The library tab's strip drops to the same single game.
        assertEquals(1, strip.adapter!!.itemCount)
    }

    @Test
    fun acceleratingShowsGameAndStopReturns() {
        open()
        tap("疾风赛车")
        val acc = AppHost.follow() as AcceleratorActivity
        assertEquals("疾风赛车", text(acc, R.id.tv_title))
        assertEquals("国服", text(acc, R.id.tv_route))
        assertTrue(showsPlaceholder(acc.findViewById(R.id.iv_header)))
        // Time, boost and delay are checked only by format and range.
        assertTrue(text(acc, R.id.tv_accelerator_time).matches(Regex("\\d\\d:\\d\\d:\\d\\d")))
        assertTrue(text(acc, R.id.tv_total_up).removeSuffix("%").toInt() in 60..90)
        assertTrue(text(acc, R.id.tv_net_delay).removeSuffix(" ms").toInt() in 20..50)
        // After 6.1 seconds of looper time the progress label is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6100))
        assertEquals(View.GONE, acc.findViewById<View>(R.id.tv_progress).visibility)

        // A launcher activity is registered for the game's package so that tapping the header can
        // start it.
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.game.jfsc")
        shadowOf(acc.packageManager).addResolveInfoForIntent(launch,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.game.jfsc"; name = "Game" } })
        acc.findViewById<View>(R.id.iv_header).performClick()
        assertTrue(AppHost.waitUntil { AppHost.next()?.component?.packageName == "com.example.game.jfsc" })

        acc.onBackPressed()
        // Back on the list, the row shows a running hh:mm:ss clock.
        assertTrue(AppHost.waitUntil { row("疾风赛车").findViewById<TextView>(R.id.tv_time).text.matches(Regex("\\d\\d:\\d\\d:\\d\\d")) })
        tap("疾风赛车")
        val again = AppHost.follow() as AcceleratorActivity
        again.findViewById<View>(R.id.tv_stop_accelerator).performClick()
        assertTrue(AppHost.waitUntil { again.isFinishing })
        // Stopping clears currentAcceleratorGame, and the row's label returns to 加速.
        assertEquals(null, BaseApplication.currentAcceleratorGame)
        assertTrue(AppHost.waitUntil { row("疾风赛车").findViewById<TextView>(R.id.tv_time).text == "加速" })
    }

    @Test
    fun theTimeFollowsTheAcceleratedRowIntoAnotherHolder() {
        // Twenty games make the list long enough that scrolling recycles the first row's holder.
        login((1..20).joinToString(","))
        open()
        tap("星河战纪")
        AppHost.follow()!!.onBackPressed()
        val time = { row("星河战纪").findViewById<TextView>(R.id.tv_time).text.toString() }
        assertTrue(AppHost.waitUntil { time().matches(Regex("\\d\\d:\\d\\d:\\d\\d")) })
        val holder = list.findViewHolderForAdapterPosition(0)
        // Five rows down, then back to the top: the first row comes back in another holder.
        repeat(5) { list.scrollBy(0, list.getChildAt(0).height); shadowOf(Looper.getMainLooper()).idle() }
        list.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(holder !== list.findViewHolderForAdapterPosition(0))
        val elapsed = BaseApplication.accelerateTime
        // The time keeps updating in the new holder while accelerateTime grows by more than 1.
        assertTrue(AppHost.waitUntil { time().matches(Regex("\\d\\d:\\d\\d:\\d\\d")) && BaseApplication.accelerateTime > elapsed + 1 })
    }

    @Test
    fun urlGamesOpenTheWebPageAndOnlyAnotherGameResetsTheTime() {
        login("33,35,2")
        open()
        // 像素冒险 opens H5Activity with its url and title instead of the accelerator.
        tap("像素冒险")
        var next: Intent? = null
        assertTrue(AppHost.waitUntil { next = AppHost.next(); next != null })
        assertEquals("com.lanrotro.basicmodule.web.H5Activity", next!!.component!!.className)
        assertEquals("http://h5.example/pixel/" to "像素冒险", next!!.getStringExtra("url") to next!!.getStringExtra("title"))
        tap("银河舰队")
        val acc = AppHost.follow() as AcceleratorActivity
        // 银河舰队 shows the 美服 route.
        assertEquals("美服", text(acc, R.id.tv_route))
        acc.onBackPressed()
        // Re-entering the same game keeps the elapsed time at 500 or more; only switching to
        // another game resets it.
        BaseApplication.accelerateTime = 500
        tap("银河舰队")
        AppHost.follow()!!.onBackPressed()
        assertTrue(BaseApplication.accelerateTime >= 500)
        tap("剑影江湖")
        AppHost.follow()
        assertTrue(BaseApplication.accelerateTime < 500)
    }

    @Test
    fun adGamesGoOnTopAndTheEmptyViewNeedsBothListsEmpty() {
        // With one ad entry, the ad games come before the defaults when logged out. Logged in with
        // no games, only the ad games show and the empty view stays hidden.
        AdManager.mAdList.add(AdBean(5, 1))
        assertEquals(listOf("天域争锋", "机甲风暴", "银河舰队", "星河战纪", "剑影江湖", "疾风赛车"), open())
        login()
        assertEquals(listOf("天域争锋", "机甲风暴", "银河舰队"), open())
        assertEquals(View.GONE, empty.visibility)
        AdManager.mAdList.clear()
        // With no ads and no user games, the list is empty and the empty view shows.
        assertEquals(emptyList<String>(), open())
        assertEquals(View.VISIBLE, empty.visibility)
    }
}
