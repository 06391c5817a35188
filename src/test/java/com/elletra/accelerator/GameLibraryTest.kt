/*
 * Drives MainActivity's game library tab against the backend. It checks that adding or removing a
 * game updates every list showing it, and that the category pages follow their titles and load to
 * the end. It also checks that logged-out marks come from the defaults, that login refetches them,
 * and that the my-games row ignores quick taps. Helpers find views by text, click the nearest
 * ancestor that has a listener, and synthesise a pull-down gesture. Each test first opens the
 * library tab and waits for page data.
 */
package com.elletra.accelerator

import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.elletra.mod_main.R
import com.elletra.mod_main.eventbus.NotifyGameEvent
import com.elletra.mod_main.http.game.GameRepository
import com.elletra.mod_main.module.game.fragment.GameHotFragment
import com.elletra.mod_main.module.main.MainActivity
import com.elletra.mod_main.module.main.adapter.MyGameRemoveAdapter
import com.elletra.mod_main.module.main.fragment.AcceleratorFragment
import com.elletra.mod_main.module.main.fragment.GameLibFragment
import com.lanrotro.basicmodule.event.EventBusHelper
import com.lanrotro.basicmodule.event.LoginStatusEvent
import com.norsanor.commonmodule.utils.ParamTokenUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubbackend.AppHost
import java.time.Duration

class GameLibraryTest : AppTestBase() {
    private lateinit var main: MainActivity
    private val lib get() = main.supportFragmentManager.fragments.filterIsInstance<GameLibFragment>().single().requireView()
    /**
     * Child pages are taken in fragment-manager order. The tests pair index 1 with the 国服 title
     * and index 2 with 外服.
     */
    private fun page(i: Int) = main.supportFragmentManager.fragments.filterIsInstance<GameLibFragment>().single()
        .childFragmentManager.fragments.filterIsInstance<GameHotFragment>()[i]
    private fun games(i: Int) = page(i).gameListAdapter!!
    /**
     * Titles on page i whose item has isAdd set, in list order. This reads the adapter data, so it
     * also covers rows that are not on screen.
     */
    private fun marked(i: Int) = games(i).data.filter { it.isAdd }.map { it.title }
    private val strip get() = lib.findViewById<RecyclerView>(R.id.rv_my_game)
    private val myGames get() = main.supportFragmentManager.fragments.filterIsInstance<AcceleratorFragment>().single().myGameAdapter!!

    /**
     * Depth-first, pre-order search that returns the first view passing test, or null when none
     * does.
     */
    private fun find(v: View, test: (View) -> Boolean): View? =
        if (test(v)) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), test) } }
    private fun named(root: View, text: String) = find(root) { it is TextView && it.text == text } as TextView
    /**
     * The label itself may have no listener, so the click climbs to the first clickable ancestor.
     * A missing text fails in the cast inside named.
     */
    private fun click(root: View, text: String) {
        var v: View = named(root, text)
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
    }
    private fun pull(v: View) {
        var t = SystemClock.uptimeMillis()
        // Each event is stamped 16 ms after the previous one and the main looper is advanced by
        // the same amount, so the gesture is read as a drag.
        fun ev(a: Int, y: Float) { v.dispatchTouchEvent(MotionEvent.obtain(t, t, a, 100f, y, 0)); t += 16; idle(16) }
        ev(MotionEvent.ACTION_DOWN, 10f)
        // Thirty moves of 20 px each take y from 30 to 610, ending where the ACTION_UP lands.
        for (y in 1..30) ev(MotionEvent.ACTION_MOVE, 10f + y * 20)
        ev(MotionEvent.ACTION_UP, 610f)
        // After release, a second of idling lets the refresh request and its result run.
        idle(1000)
    }
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * By default the wait ends when all three pages have data. recreated rebuilds the activity
     * after setup, so the fragments under test are the restored ones.
     */
    private fun open(recreated: Boolean = false, ready: () -> Boolean = { (0..2).all { games(it).data.isNotEmpty() } }) {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().let { if (recreated) it.recreate() else it }.get()
        click(main.window.decorView, "游戏库")
        // Clicking 游戏库 must land on pager item 1 before anything else is checked.
        assertEquals(1, main.findViewById<ViewPager>(R.id.viewPager).currentItem)
        AppHost.waitUntil(cond = ready)
    }

    @Test
    fun addGameMarksItEverywhereAndStripRemovesIt() {
        val id = signIn()
        open()
        val hot = page(0).requireView().findViewById<RecyclerView>(R.id.rv_game)
        // Scrolls to the item with id 35 and waits for its row to be laid out, because click finds
        // it by its visible title.
        hot.scrollToPosition(games(0).data.indexOfFirst { it.id == 35 })
        AppHost.waitUntil { find(hot) { it is TextView && it.text == "银河舰队" } != null }
        click(hot, "银河舰队")
        assertTrue(AppHost.waitUntil { ShadowToast.getTextOfLatestToast() == "添加成功" })
        assertEquals(listOf(35), backend.gamesOf(id))
        // An added game's title turns #00ECB7 on the page where it was added. The same add is also
        // marked on page 2 and appears in AcceleratorFragment's list.
        assertEquals(Color.parseColor("#00ECB7"), named(page(0).requireView(), "银河舰队").currentTextColor)
        assertEquals(listOf("银河舰队"), marked(2))
        assertEquals(listOf("银河舰队"), myGames.data.map { it.title })
        click(lib, "我的游戏")
        // The strip only shows once the my-games row is toggled open.
        assertTrue(AppHost.waitUntil { strip.visibility == View.VISIBLE && strip.childCount == 1 })
        strip.getChildAt(0).findViewById<View>(R.id.iv_remove).performClick()
        assertTrue(AppHost.waitUntil { strip.adapter!!.itemCount == 0 })
        assertEquals(emptyList<Int>(), backend.gamesOf(id))
        // Removing from the strip clears the backend entry, the colour, the mark on page 2 and the
        // accelerator list together.
        assertEquals(Color.WHITE, named(page(0).requireView(), "银河舰队").currentTextColor)
        assertEquals(emptyList<String>(), marked(2))
        assertEquals(0, myGames.data.size)
    }

    @Test
    fun aRecreatedLibraryStillPassesAnAddOn() {
        signIn()
        open(recreated = true)
        // Even after a recreate, adding from page 0 still reaches the accelerator tab's list.
        click(page(0).requireView(), "星河战纪")
        assertTrue(AppHost.waitUntil { myGames.data.map { it.title } == listOf("星河战纪") })
    }

    @Test
    fun pagesFollowTheTitlesAndLoadToTheEnd() {
        // Only page 2 is awaited; its load-more state is already End once its data arrives.
        open { games(2).data.isNotEmpty() }
        assertEquals(LoadMoreStatus.End, games(2).loadMoreModule.loadMoreStatus)
        click(lib, "国服")
        val pager = lib.findViewById<ViewPager>(R.id.viewPager)
        assertEquals(1, pager.currentItem)
        assertEquals(Color.WHITE, named(lib, "国服").currentTextColor)
        assertEquals(Color.parseColor("#94FFFFFF"), named(lib, "热门").currentTextColor)
        // Page 1 first shows 32 items. Scrolling to the last row loads 2 more, after which it
        // reports End.
        assertTrue(AppHost.waitUntil { games(1).data.size == 32 })
        val rv = page(1).requireView().findViewById<RecyclerView>(R.id.rv_game)
        rv.scrollToPosition(rv.adapter!!.itemCount - 1)
        assertTrue(AppHost.waitUntil { games(1).data.size == 34 })
        assertEquals(LoadMoreStatus.End, games(1).loadMoreModule.loadMoreStatus)
        rv.scrollToPosition(0)
        idle(100)
        // last comes from the second load, so the refresh back to 32 items leaves it out.
        val last = games(1).data.last()
        pull(page(1).requireView().findViewById(R.id.refresh_layout))
        assertTrue(AppHost.waitUntil { games(1).data.size == 32 })
        // An add event naming a game the refresh left out still marks the others it names.
        val other = games(1).data.first { !it.isAdd }
        // Posting is synchronous, so the marks are checked right away without waiting.
        EventBusHelper.post(NotifyGameEvent(arrayListOf(last, other), 0))
        assertTrue(other.title in marked(1))
        // Setting the pager directly recolours the titles too, not only a click on a title.
        pager.currentItem = 2
        assertEquals(Color.WHITE, named(lib, "外服").currentTextColor)
        assertEquals(Color.parseColor("#94FFFFFF"), named(lib, "国服").currentTextColor)
    }

    @Test
    fun loggedOutMarksDefaultsAndLoginRefetchesTheUsersGames() {
        open()
        // Logged out, page 0 marks exactly the default games.
        assertTrue(AppHost.waitUntil { marked(0) == listOf("星河战纪", "剑影江湖", "疾风赛车") })
        signIn()
        // Adds game 3 for the new user through the repository, with a body signed with that user's
        // token, before the login event triggers a refetch.
        runBlocking { GameRepository.getInstance().addGame(ParamTokenUtil.signToken(hashMapOf("game_id" to "3"))) }
        EventBusHelper.post(LoginStatusEvent(true))
        assertTrue(AppHost.waitUntil { marked(0) == listOf("幻境奇缘") })
        // After the refetch, the library strip lists only the user's game.
        assertEquals(listOf("幻境奇缘"), (strip.adapter as MyGameRemoveAdapter).data.map { it.title })
    }

    @Test
    fun myGamesRowIgnoresQuickTapsAndSearchOpens() {
        open()
        val more = lib.findViewById<ImageView>(R.id.iv_my_game_more)
        // Two taps 100 ms apart act as one, so the strip stays open and the arrow shows the close
        // icon.
        click(lib, "我的游戏")
        idle(100)
        click(lib, "我的游戏")
        idle(100)
        assertEquals(View.VISIBLE, strip.visibility)
        assertEquals(R.drawable.my_game_more_close, shadowOf(more.drawable).createdFromResId)
        // After a further 600 ms a tap is accepted again; it hides the strip and swaps the arrow
        // back.
        idle(600)
        click(lib, "我的游戏")
        idle(100)
        assertEquals(View.GONE, strip.visibility)
        assertEquals(R.drawable.my_game_more_open, shadowOf(more.drawable).createdFromResId)
        lib.findViewById<View>(R.id.iv_search).performClick()
        // The search icon must start SearchActivity, read from the next started intent.
        assertTrue(AppHost.waitUntil { AppHost.next()?.component?.className == "com.elletra.mod_main.module.search.SearchActivity" })
    }
}
