/*
 * Shows a game library screen: a three-tab pager of GameHotFragment pages with a title indicator,
 * above a collapsible horizontal list of the user's own games loaded through AcceleratorViewModel.
 * Collection changes travel as NotifyGameEvent over EventBus: a page posts operate type 0 after
 * adding a game, and a removal result from the view model posts type 1. notifyGameEvent applies
 * either type to the list adapter, and an empty event or a login change reloads the whole list.
 * initView builds the pager and the list before asking for the first load.
 */
package com.elletra.mod_main.module.main.fragment

import android.app.ActivityOptions
import android.content.Context
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.elletra.mod_main.R
import com.elletra.mod_main.databinding.FragmentGameLibBinding
import com.elletra.mod_main.eventbus.NotifyGameEvent
import com.elletra.mod_main.module.game.fragment.GameHotFragment
import com.elletra.mod_main.module.main.adapter.MyGameRemoveAdapter
import com.elletra.mod_main.module.main.vm.AcceleratorViewModel
import com.lanrotro.basicmodule.base.mvvm.BaseMvvmFragment
import com.lanrotro.basicmodule.entity.GameBean
import com.lanrotro.basicmodule.event.EventBusHelper
import com.lanrotro.basicmodule.event.LoginStatusEvent
import com.lanrotro.basicmodule.router.RouterHelper
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GameLibFragment : BaseMvvmFragment<FragmentGameLibBinding, AcceleratorViewModel>() {
    /**
     * Pages in tab order, read by MyPagerAdapter; index 0 hot, 1 China, 2 foreign, the same order
     * as mTitles.
     */
    private val mFragments = ArrayList<Fragment>()
    private val mTitles = arrayOf("热门", "国服", "外服")
    private lateinit var hotGameFragment: GameHotFragment//热门
    private lateinit var chinaGameFragment: GameHotFragment
    private lateinit var foreignGameFragment: GameHotFragment
    private lateinit var myGameAdapter: MyGameRemoveAdapter
    /**
     * Whether the my-game list is currently shown; flipped on every tap that gets past the 600 ms
     * lock.
     */
    internal var isMyGameExpand = false
    private var mAdapter: MyPagerAdapter? = null

    override fun getLayout(): Int {
        return R.layout.fragment_game_lib
    }

    override fun initView(savedInstanceState: Bundle?) {
        initViewPager()
        initMyGame()
        viewModel.getMyGameList()
    }

    override fun initData() {

    }

    override fun initSuperData() {

    }

    override fun initListener() {
        // Captured by the click lambda and checked on the main thread, so for 600 ms after a
        // search starts, further taps are ignored and do not open a second search screen.
        var isSearchClicking = false//搜索点击
        mBinding.ivSearch.setOnClickListener {
            MainScope().launch {
                if (isSearchClicking) return@launch
                val compat =
                    ActivityOptions.makeSceneTransitionAnimation(
                        requireActivity(),
                        Pair.create(mBinding.ivSearch, "share_search")
                    )
                // The bundle carries the scene transition so the search icon animates as the
                // shared element named share_search.
                RouterHelper.start("/my/SearchActivity", compat.toBundle())
                isSearchClicking = true
                delay(600)
                isSearchClicking = false
            }
        }
        var isMyGameClicking = false//我的游戏点击
        mBinding.flMyGame.setOnClickListener {
            MainScope().launch {
                if (isMyGameClicking) return@launch
                // An expanded list is hidden and the open icon restored; a collapsed one is shown
                // with the close icon.
                if (isMyGameExpand) {//如果已经展开
                    //将按钮图标更换，复原初始图标
                    mBinding.ivMyGameMore.setImageResource(R.drawable.my_game_more_open)
                    mBinding.rvMyGame.visibility = View.GONE
                } else {
                    //将按钮图标更换，显示收起图标
                    mBinding.ivMyGameMore.setImageResource(R.drawable.my_game_more_close)
                    mBinding.rvMyGame.visibility = View.VISIBLE
                }
                //取反，用作下次判断
                isMyGameExpand = !isMyGameExpand
                // Locks further toggles until the delay ends, so a quick double tap cannot expand
                // and collapse at once.
                isMyGameClicking = true
                delay(600)
                isMyGameClicking = false
            }
        }
    }

    /**
     * 初始化所有的liveData观察者
     */
    override fun initResponseListener() {
        super.initResponseListener()
        //我的游戏列表获取
        viewModel.gameListResult.observe(this) {
            // Hands the whole fetched list to the adapter, so each reload replaces earlier
            // contents rather than appending.
            myGameAdapter.setNewInstance(it)
        }
        //取消收藏游戏
        viewModel.removeGameResult.observe(this) {
            //通知其他viewPager页面，对游戏的收藏数据进行更新
            val list = arrayListOf<GameBean>()
            list.add(it)
            EventBusHelper.post(NotifyGameEvent(list, 1))//通知其他游戏列表，有数据发生改变
        }

    }

    /**
     * 初始化游戏套件
     * 1.初始化viewPager
     * 2.初始化indicator
     */
    private fun initViewPager() {
        // The index passed to each page matches its position in mTitles and mFragments (0 hot, 1
        // China, 2 foreign). These three must stay in the same order.
        // After the view is built again the pager shows the pages the child fragment manager kept,
        // so those get the listeners below.
        fun page(type: Int) = childFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:$type")
            as GameHotFragment? ?: GameHotFragment.newInstance(type)
        // The tag follows FragmentPagerAdapter's default naming, where the item id equals the
        // position, so a surviving page is found by its index; otherwise a new page is created.
        hotGameFragment = page(0)
        chinaGameFragment = page(1)
        foreignGameFragment = page(2)

        // The fragment instance, and so this list, can outlive its view; without the clear a
        // rebuilt view would see 6 pages instead of 3.
        mFragments.clear()
        mFragments.add(hotGameFragment)
        mFragments.add(chinaGameFragment)
        mFragments.add(foreignGameFragment)

        //设置适配器
        mAdapter = MyPagerAdapter(childFragmentManager)
        mBinding.viewPager.adapter = mAdapter
        // With 3 pages a limit of 3 keeps every page alive, so switching tabs never destroys a
        // page's state.
        mBinding.viewPager.offscreenPageLimit = mTitles.size

        val commonNavigator = CommonNavigator(context)
        // Adjust mode spreads the three titles evenly across the indicator's width.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mTitles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.normalColor = resources.getColor(R.color.white_94ffffff)
                simplePagerTitleView.selectedColor = resources.getColor(R.color.white)
                simplePagerTitleView.text = mTitles[index]
                simplePagerTitleView.textSize = 18f
                //点击切换
                simplePagerTitleView.setOnClickListener { mBinding.viewPager.currentItem = index }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // Returning null draws no indicator line, so only the title colours show the
                // selection.
                return null
            }
        }

        mBinding.magicIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(mBinding.magicIndicator, mBinding.viewPager)
        // Each page reports a newly added game with operate type 0, which notifyGameEvent appends
        // to the my-game list.
        hotGameFragment.onAddGameSuccessListener = { bean ->//收藏游戏=>进行页面数据刷新
            val list = arrayListOf<GameBean>()
            list.add(bean)
            EventBusHelper.post(NotifyGameEvent(list, 0))
        }
        chinaGameFragment.onAddGameSuccessListener = { bean ->//收藏游戏=>进行页面数据刷新
            val list = arrayListOf<GameBean>()
            list.add(bean)
            EventBusHelper.post(NotifyGameEvent(list, 0))
        }
        foreignGameFragment.onAddGameSuccessListener = { bean ->//收藏游戏=>进行页面数据刷新
            val list = arrayListOf<GameBean>()
            list.add(bean)
            EventBusHelper.post(NotifyGameEvent(list, 0))
        }
    }

    /**
     * 收到了通知修改游戏列表的event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun notifyGameEvent(notifyGameEvent: NotifyGameEvent) {
        // An empty list means "reload from the server", whatever the operate type; for example, an
        // event with no games and type 1 still triggers getMyGameList.
        if (notifyGameEvent.gameBean.size == 0) {
            viewModel.getMyGameList()
        } else {
            // Type 0 appends all given games; any other type removes each given game from the
            // adapter one by one.
            if (notifyGameEvent.operateType == 0) {
                myGameAdapter.addData(notifyGameEvent.gameBean)
            } else {
                notifyGameEvent.gameBean.forEach {
                    myGameAdapter.remove(it)
                }
            }
        }
    }

    /**
     * attachToRoot is false because the fragment machinery attaches the returned view itself.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentGameLibBinding {
        return FragmentGameLibBinding.inflate(inflater, container, false)
    }

    override fun useEventBus(): Boolean {
        return true
    }


    /**
     * 初始化我的游戏
     */
    private fun initMyGame() {
        // Must run before any gameListResult update or NotifyGameEvent arrives, since both use
        // this lateinit adapter.
        myGameAdapter = MyGameRemoveAdapter()
        mBinding.rvMyGame.apply {
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            adapter = myGameAdapter
        }
        // A remove tap only asks the view model; the list changes later, when removeGameResult
        // fires and the type 1 event comes back through notifyGameEvent.
        myGameAdapter.onRemoveClick = {
            viewModel.removeGame(it)
        }
    }

    /**
     * 登录状态变化时刷新我的游戏列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStatusEvent(loginStatusEvent: LoginStatusEvent) {
        // Any login change, in or out, reloads the list so it matches the current account.
        viewModel.getMyGameList()
    }

    /**
     * Reads the outer mFragments for the page count but mTitles for titles, so both must have the
     * same length or getPageTitle goes out of range.
     */
    internal inner class MyPagerAdapter(fragmentManager: FragmentManager) :
        FragmentPagerAdapter(fragmentManager) {

        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mTitles[position]
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

    }
}
