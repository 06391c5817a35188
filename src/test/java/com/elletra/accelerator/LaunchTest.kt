/*
 * Checks a first start. The splash shows the AgreeDialog consent dialog, and agreeing moves on to
 * MainActivity. MainActivity's pager must have three titled tabs, and its my-games list must fill
 * with three default games.
 */
package com.elletra.accelerator

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.elletra.mod_main.R
import com.elletra.mod_main.module.main.MainActivity
import com.elletra.mod_main.module.splash.SplashActivity
import com.norsanor.commonmodule.dialog.AgreeDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import stubbackend.AppHost

class LaunchTest : AppTestBase() {

    @Test
    fun firstStartAsksConsentThenMainShowsDefaultGames() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        AppHost.waitUntil { splash.supportFragmentManager.fragments.any { it is AgreeDialog } }
        val agree = splash.supportFragmentManager.fragments.filterIsInstance<AgreeDialog>().single()
        // Agreeing lets the splash continue; follow picks up the activity it then starts.
        agree.dialog!!.findViewById<TextView>(com.norsanor.commonmodule.R.id.tv_agree).performClick()

        val main = AppHost.follow() as MainActivity
        val pager = main.findViewById<ViewPager>(R.id.viewPager)
        assertEquals(3, pager.adapter!!.count)
        assertEquals(listOf("加速", "游戏库", "我的"), (0..2).map { pager.adapter!!.getPageTitle(it).toString() })
        val list = main.findViewById<RecyclerView>(R.id.rv_my_game)
        // The test waits for any items first and only then asserts the exact count, so a slow load
        // does not fail it early.
        assertTrue(AppHost.waitUntil { (list.adapter?.itemCount ?: 0) > 0 })
        assertEquals(3, list.adapter!!.itemCount)
    }
}
