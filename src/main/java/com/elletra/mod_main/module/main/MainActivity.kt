/*
 * Hosts the app's main screen: a three-page ViewPager paired with a bottom tab view, a version
 * check, and an optional insert ad shown in a dialog. initView builds the pages and then requests
 * the ad, while initListener keeps the tab view in step with swipes. The tab view's own callback
 * moves the pager the other way. mTitles, the icon arrays, mFragments and the adapter all share
 * one index, so position n means the same title, icons and fragment everywhere. The version result
 * arrives through updateAppViewModel's LiveData and is handed to UpdateHelper.
 */
package com.elletra.mod_main.module.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.norsanor.commonmodule.network.ad.AdManager
import com.elletra.mod_main.R
import com.elletra.mod_main.databinding.ActivityMainBinding
import com.elletra.mod_main.dialog.InsertAdDialog
import com.elletra.mod_main.module.main.fragment.AcceleratorFragment
import com.elletra.mod_main.module.main.fragment.GameLibFragment
import com.elletra.mod_main.module.main.fragment.MineFragment
import com.lanrotro.advertisement.bytedance.BytedanceAdPlug
import com.lanrotro.advertisement.callback.FlowAdCallBack
import com.lanrotro.advertisement.config.AdConfigManager
import com.lanrotro.basicmodule.base.mvvm.BaseViewMvvmActivity
import com.lanrotro.basicmodule.update.UpdateHelper
import com.lanrotro.basicmodule.update.http.UpdateAppViewModel

class MainActivity : BaseViewMvvmActivity<ActivityMainBinding, MainViewModel>() {

    /**
     * Kept as a field so its onAddClick can be wired after the pager exists; initTab reuses the
     * instance the fragment manager restored, if there is one.
     */
    private var acceleratorFragment: AcceleratorFragment? = null

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }
    }
    private var mAdapter: MyPagerAdapter? = null
    /**
     * Stays null unless an ad view loads, so the dismiss calls in the ad callbacks do nothing when
     * no dialog was made.
     */
    var mInsertAdDialog: InsertAdDialog? = null


    /**
     * Scoped to this activity through ViewModelProvider and created on first access, from either
     * initData or initResponseListener.
     */
    private val updateAppViewModel: UpdateAppViewModel by lazy {
        ViewModelProvider(this).get(UpdateAppViewModel::class.java)
    }

    override fun getViewBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun initData() {
        updateAppViewModel.checkVersion()
    }

    override fun initView(savedInstanceState: Bundle?) {
        initTab()
        initAd()
    }
    private fun initAd() {
        // The ad is fetched only when the main insert position is shown; otherwise no dialog is
        // ever created.
        if (AdManager.isShow(AdManager.AD_POS_MAIN_INSERT)) {
            // If the plugin instance is null, the safe call skips the request and no callback ever
            // fires.
            BytedanceAdPlug.instance?.fetchFlowAd(
                this,
                AdConfigManager.instance.mainInsertInfo,
                300f,
                0f,
                1,
                object : FlowAdCallBack() {
                    override fun onAdViewLoad(adViews: List<View>) {
                        // Only the first returned view is shown; an empty list creates no dialog.
                        if (adViews.isNotEmpty()) {
                            mInsertAdDialog = InsertAdDialog()
                            mInsertAdDialog?.let {
                                it.setAdView(adViews[0])
                                // The user can cancel the dialog except when AdManager.switchMask
                                // is 1.
                                it.isCancelable = AdManager.switchMask != 1
                                // commitAllowingStateLoss lets the load callback add the dialog
                                // even after the activity saved its state, at the cost of losing
                                // the dialog on restore.
                                supportFragmentManager.beginTransaction()
                                    .add(it, "ad2").commitAllowingStateLoss()
                            }
                        }
                    }

                    override fun onDisLikeSelected(view: View, enforce: Boolean) {

                    }
                    override fun onDisLikeShow() {
                        super.onDisLikeShow()
                        // The dialog closes as soon as the dislike UI appears.
                        mInsertAdDialog?.dismissAllowingStateLoss()
                    }
                    override fun onAdDismissed() {
                    }

                    override fun onAdClicked() {
                        super.onAdClicked()
                        // A click on the ad also closes the dialog.
                        mInsertAdDialog?.dismissAllowingStateLoss()
                    }

                    override fun onError(errorMessage: String) {
                        super.onError(errorMessage)
                    }
                },
            )
        }
    }
    override fun initSuperData() {

    }

    override fun initListener() {
        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Only selection is forwarded to the tab view; scroll progress and state are
                // ignored.
                mBinding.mMainBottomTabView.setOnItemSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

    }

    override fun initResponseListener() {
        super.initResponseListener()
        updateAppViewModel.checkVersionData.observe(this) {
            // Loading is hidden for every emission, including a null one.
            hideLoading()
            if (it == null) return@observe
            // Only ret 200 with non-null data reaches UpdateHelper; types 1 and 2 follow the same
            // path, and any other type is ignored.
            if (it.ret == 200 && it.data != null) {
                if (it.data?.type == 1) {
                    UpdateHelper(this@MainActivity).update(it.data!!)
                } else if (it.data?.type == 2) {
                    UpdateHelper(this@MainActivity).update(it.data!!)
                }
            }
        }
    }

    /**
     * Defines page order, and initTab's when matches these exact strings, so a renamed title with
     * no matching branch adds no page and shifts later indices.
     */
    private val mTitles = arrayOf("加速", "游戏库", "我的")

    /**
     * Must match mTitles in length and order, as must mIconSelectIds.
     */
    private val mIconUnselectIds = intArrayOf(

        R.drawable.tab_1_default,
        R.drawable.tab_2_default,
        R.drawable.tab_3_default
    )

    private val mIconSelectIds = intArrayOf(
        R.drawable.tab_1_selected,
        R.drawable.tab_2_selected,
        R.drawable.tab_3_selected
    )

    private val mFragments = ArrayList<Fragment>()
    private fun initTab() {
        // After recreation the pager shows the page the fragment manager restored, so that one
        // gets the add-click handler below.
        acceleratorFragment = supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:0")
            as AcceleratorFragment? ?: AcceleratorFragment()
        mBinding.mMainBottomTabView.setData(mTitles, mIconSelectIds, mIconUnselectIds)
        // Keeps the list from growing if initTab runs more than once.
        mFragments.clear()
        for (i in mTitles) {
            when (i) {
                "加速" -> {
                    // Never null here, because the elvis above supplies a new instance when no
                    // restored one is found.
                    mFragments.add(acceleratorFragment!!)
                }
                "游戏库" -> {
                    mFragments.add(GameLibFragment())
                }
                "我的" -> {
                    mFragments.add(MineFragment())
                }
            }
        }
        mAdapter = MyPagerAdapter(supportFragmentManager)
        mBinding.viewPager.adapter = mAdapter
        // With the limit equal to the page count, every page stays alive once created.
        mBinding.viewPager.offscreenPageLimit = mTitles.size
        mBinding.mMainBottomTabView.setOnItemSelected {
            mBinding.viewPager.currentItem = it
        }

        // The add action in the accelerator page jumps to index 1, the game library page.
        acceleratorFragment?.onAddClick = {
            mBinding.viewPager.currentItem = 1
        }

    }


    /**
     * FragmentPagerAdapter calls getItem only for positions whose tagged fragment is not already
     * in the manager, so restored pages win over the new instances in mFragments; fm!! throws on
     * null.
     */
    private inner class MyPagerAdapter(fm: FragmentManager?) :
        FragmentPagerAdapter(fm!!) {
        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles[position]
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }
    }

}
