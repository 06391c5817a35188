/*
 * Drives the notice list and its detail screen through Robolectric as a user would, for a
 * signed-in user whose notices are seeded on the test backend. The helpers open the list and read
 * the adapter's titles only once an exact row count has loaded. They also scroll a row into view
 * before touching it. The tests cover paging to the end, the detail's contents, and deletes that
 * must follow the server's answer.
 */
package com.elletra.accelerator

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.elletra.mod_main.R
import com.elletra.mod_main.module.main.MainActivity
import com.elletra.mod_main.module.main.fragment.MineFragment
import com.elletra.mod_main.module.notice.MyNoticeActivity
import com.elletra.mod_main.module.notice.MyNoticeAdapter
import com.elletra.mod_main.module.notice.MyNoticeDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
import stubbackend.AppHost

class NoticeTest : AppTestBase() {

    /**
     * The signed-in user always has 3 notices, and `extra` adds more: login(9) gives 12 and
     * login(0) gives 3. The returned id is what later backend count checks use.
     */
    private fun login(extra: Int): Long {
        val id = signIn("reader")
        backend.addNotices(id, extra)
        return id
    }

    private fun open() = Robolectric.buildActivity(MyNoticeActivity::class.java).setup().get()
    private fun MyNoticeActivity.list() = findViewById<RecyclerView>(R.id.rv_notice)
    private fun MyNoticeActivity.adapter() = list().adapter as MyNoticeAdapter
    /**
     * The wait demands exactly n rows, so a page that is still loading fails the assertion instead
     * of returning a short list.
     */
    private fun MyNoticeActivity.titles(n: Int): List<String> {
        assertTrue(AppHost.waitUntil { adapter().data.size == n })
        return adapter().data.map { it.title }
    }

    /**
     * RecyclerView only binds holders for visible positions, so the row is scrolled to and awaited
     * before its view is returned. Scrolling to the last row is also what makes the list load its
     * next page.
     */
    private fun MyNoticeActivity.row(pos: Int): View {
        list().scrollToPosition(pos)
        AppHost.waitUntil { list().findViewHolderForAdapterPosition(pos) != null }
        return list().findViewHolderForAdapterPosition(pos)!!.itemView
    }

    @Test
    fun noticesPageFromTheMineTabAndATapOpensTheDetail() {
        login(9)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<ViewPager>(R.id.viewPager).currentItem = 2
        main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
            .requireView().findViewById<View>(R.id.ll_msg).performClick()
        val notices = AppHost.follow() as MyNoticeActivity
        // The first page holds 10 rows: the 3 fixed notices, then numbered notices 1 to 7.
        assertEquals(listOf("欢迎使用", "服务器维护通知", "新游上线") + (1..7).map { "系统公告$it" }, notices.titles(10))
        val first = AppHost.texts(notices.row(0))
        assertEquals(listOf("欢迎使用", "感谢您使用本加速器，祝您游戏愉快。"), first.take(2))
        // The third text on a row is its date. The regex accepts either of two days, and the
        // actual text is the failure message.
        assertTrue(first[2], first[2].matches(Regex("2023-11-1[45]")))

        // Showing the last row loads the next page, which brings the remaining 2 of the 12. The
        // load-more module then reports End because the total has been reached.
        notices.row(notices.adapter().itemCount - 1)
        assertEquals((8..9).map { "系统公告$it" }, notices.titles(12).takeLast(2))
        assertEquals(LoadMoreStatus.End, notices.adapter().loadMoreModule.loadMoreStatus)

        // Row 11 is the last notice. Tapping its cv_content view, not the whole row, opens the
        // detail, and the title arrives asynchronously.
        notices.row(11).findViewById<View>(R.id.cv_content).performClick()
        val detail = AppHost.follow() as MyNoticeDetailActivity
        val title = detail.findViewById<TextView>(R.id.tv_notice_title)
        assertTrue(AppHost.waitUntil { title.text == "系统公告9" })
        assertEquals("这是第9条系统公告。", detail.findViewById<TextView>(R.id.tv_notice_content).text.toString())
    }

    @Test
    fun deleteRemovesTheNoticeOnlyWhenTheServerDoesAndShowsItsMessage() {
        val id = login(0)
        // Two list screens load the same 3 notices. Screen a deletes first, so b's later delete of
        // row 0 targets a notice the server no longer has.
        val a = open()
        val b = open()
        a.titles(3)
        b.titles(3)
        a.row(0).findViewById<View>(R.id.cl_right).performClick()
        assertEquals(listOf("服务器维护通知", "新游上线"), a.titles(2))
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        assertEquals(2, backend.noticeCount(id))

        b.row(0).findViewById<View>(R.id.cl_right).performClick()
        // The server refuses b's delete, so a failure toast appears and b still shows all 3 rows.
        assertTrue(AppHost.waitUntil { ShadowToast.getTextOfLatestToast() == "删除失败" })
        assertEquals(3, b.titles(3).size)

        val empty = a.findViewById<View>(R.id.tv_empty)
        assertEquals(View.GONE, empty.visibility)
        // Each of the two remaining rows is deleted from row 0, waiting for the count to fall to 1
        // - it, that is 1 and then 0. Waiting makes the second click land on the refreshed row 0.
        // At zero rows the empty view appears and the backend holds none.
        repeat(2) { a.row(0).findViewById<View>(R.id.cl_right).performClick(); AppHost.waitUntil { a.adapter().data.size == 1 - it } }
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(0, backend.noticeCount(id))
    }
}
