/*
 * Exercises the game search screen: keyword search with paged results, persisted history, and
 * adding selected games to the signed-in user's list. The helpers type a keyword and fire the
 * keyboard's search action, read the result and history adapters, and tap a row only after
 * scrolling it into view. Results are read after waiting for an exact count, so paging steps are
 * checked one page at a time.
 */
package com.elletra.accelerator

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.elletra.mod_main.R
import com.elletra.mod_main.module.game.adapter.GameListAdapter
import com.elletra.mod_main.module.main.MainActivity
import com.elletra.mod_main.module.main.fragment.AcceleratorFragment
import com.elletra.mod_main.module.search.SearchActivity
import com.norsanor.commonmodule.sp.SpDefaultGame
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
import stubbackend.AppHost

class SearchTest : AppTestBase() {

    /**
     * The main activity is returned as well, because one test checks the accelerator tab's game
     * list after the search screen closes.
     */
    private fun openFromAcceleratorTab(): Pair<MainActivity, SearchActivity> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tab = main.supportFragmentManager.fragments.filterIsInstance<AcceleratorFragment>().single().requireView()
        tab.findViewById<View>(R.id.iv_search).performClick()
        return main to AppHost.follow() as SearchActivity
    }

    private fun open() = Robolectric.buildActivity(SearchActivity::class.java).setup().get()

    /**
     * Setting the text and firing IME_ACTION_SEARCH follows the same path as pressing search on
     * the keyboard.
     */
    private fun SearchActivity.search(k: String) {
        findViewById<EditText>(R.id.et_search).apply { setText(k); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
    }

    private fun SearchActivity.results() = findViewById<RecyclerView>(R.id.rv_game_list).adapter as GameListAdapter
    /**
     * The history adapter's item type is not needed, so its data is read through star projections.
     */
    private fun SearchActivity.history() = (findViewById<RecyclerView>(R.id.rv_search_history).adapter as BaseQuickAdapter<*, *>).data
    private fun SearchActivity.titles(wait: Int): List<String> {
        assertTrue(AppHost.waitUntil { results().data.size == wait })
        return results().data.map { it.title }
    }

    /**
     * Scrolling first and waiting for the holder ensures a bound row exists before it is clicked.
     */
    private fun SearchActivity.tap(rvId: Int, pos: Int) {
        val rv = findViewById<RecyclerView>(rvId)
        rv.scrollToPosition(pos)
        AppHost.waitUntil { rv.findViewHolderForAdapterPosition(pos) != null }
        rv.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
    }

    @Test
    fun searchPagesUntilTotalAndAHistoryTapRepeatsIt() {
        // Seeds 40 games, numbered 1 to 40, that share the searched initials. The first result
        // page shows 32 of them.
        backend.addGames("扩展游戏", "kzyx", 40)
        val first = openFromAcceleratorTab().second
        // Before any search has been made, the empty view is visible.
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.view_empty).visibility)
        first.search("kzyx")
        assertEquals((1..32).map { "扩展游戏$it" }, first.titles(32))
        first.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(first.isFinishing)

        val again = open()
        // A fresh search screen reads the keyword saved by the finished one, so history persists
        // across screens.
        assertEquals(listOf("kzyx"), again.history())
        // A smaller search first: its total must not end the next search's paging.
        again.search("星")
        again.titles(2)
        // Tapping the history entry reruns that keyword from page one, giving 32 rows. Scrolling
        // to the end then loads the last 8, reaching 40 and the End status.
        again.tap(R.id.rv_search_history, 0)
        again.titles(32)
        again.findViewById<RecyclerView>(R.id.rv_game_list).scrollToPosition(again.results().itemCount - 1)
        assertEquals((1..40).map { "扩展游戏$it" }, again.titles(40))
        assertEquals(LoadMoreStatus.End, again.results().loadMoreModule.loadMoreStatus)
    }

    @Test
    fun emptyKeywordIsRefusedAndNoMatchShowsTheEmptyView() {
        val search = open()
        // A keyword of only spaces is refused with a toast and is not added to history.
        search.search("  ")
        assertEquals("请输入游戏名称或首字母", ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<String>(), search.history())
        search.search("无此游戏")
        val empty = search.findViewById<View>(R.id.view_empty)
        // After a search with no matches, the history panel hides, the empty view shows and the
        // adapter holds no rows.
        assertTrue(AppHost.waitUntil { search.findViewById<View>(R.id.ll_search_history).visibility == View.GONE })
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(0, search.results().data.size)
    }

    @Test
    fun selectedResultsAreAddedAndMyGamesRefetch() {
        val id = signIn()
        val (main, search) = openFromAcceleratorTab()
        search.search("星")
        assertEquals(listOf("星河战纪", "星际远航"), search.titles(2))
        search.tap(R.id.rv_game_list, 0)
        search.tap(R.id.rv_game_list, 1)
        search.findViewById<View>(R.id.tv_add).performClick()
        assertTrue(AppHost.waitUntil { search.isFinishing })
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast())
        // Selecting the two results and adding them stores ids 1 and 40 for the user. The ids are
        // sorted because their order is not part of the check.
        assertEquals(listOf(1, 40), backend.gamesOf(id).sorted())
        val myGames = main.supportFragmentManager.fragments.filterIsInstance<AcceleratorFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.rv_my_game)
        // After the search screen finishes, the accelerator tab's own list refetches and shows
        // both games.
        assertTrue(AppHost.waitUntil { myGames.adapter!!.itemCount == 2 })
    }

    @Test
    fun anAddedGameCannotBeSelectedAndAddNeedsASelection() {
        val search = open()
        // Tapping result 0 is refused as already added only once SpDefaultGame has loaded its
        // data, so that load is awaited first.
        assertTrue(AppHost.waitUntil { SpDefaultGame.isGetData })
        search.search("星")
        search.titles(2)
        search.tap(R.id.rv_game_list, 0)
        assertEquals("已添加，不能重复添加", ShadowToast.getTextOfLatestToast())
        search.findViewById<View>(R.id.tv_add).performClick()
        // With nothing selected, adding is refused and the screen stays open.
        assertEquals("您还没有选择游戏", ShadowToast.getTextOfLatestToast())
        assertFalse(search.isFinishing)
    }

    @Test
    fun historyKeepsEachKeywordOnceAndTheClearIconsWork() {
        val search = open()
        // Each search waits for its first result to contain the keyword before the next one
        // starts. Searching the same keyword twice must leave it in history only once.
        for (k in listOf("剑", "星", "剑")) { search.search(k); AppHost.waitUntil { search.results().data.firstOrNull()?.title?.contains(k) == true } }
        assertEquals(listOf("剑", "星"), search.history())
        search.findViewById<View>(R.id.iv_clear).performClick()
        // The clear icon empties the field and goes back to the history panel, hiding the results.
        assertEquals("", search.findViewById<EditText>(R.id.et_search).text.toString())
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.ll_search_history).visibility)
        assertEquals(View.GONE, search.findViewById<View>(R.id.refresh_layout).visibility)
        search.findViewById<View>(R.id.iv_history_clear).performClick()
        assertEquals(0, search.history().size)
        // The cleared history stays empty for a newly opened search screen too.
        assertEquals(0, open().history().size)
    }
}
