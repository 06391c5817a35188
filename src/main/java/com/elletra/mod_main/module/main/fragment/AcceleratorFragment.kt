/*
 * Shows the user's game list in a RecyclerView and opens either a web page or the accelerator
 * screen when a game is tapped. The list is requested through the view model, and its observers
 * fill the adapter and toggle the empty view. When the ad switch is on, ad games are fetched after
 * the list arrives and inserted at the top, and a banner sized from the screen width is shown.
 * EventBus handlers for login changes, add/remove notices and timer refreshes keep the adapter in
 * step. Removals made here are broadcast as NotifyGameEvent with operate type 1.
 */
package com.elletra.mod_main.module.main.fragment

import android.app.ActivityOptions
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.norsanor.commonmodule.network.ad.AdManager
import com.elletra.mod_main.R
import com.elletra.mod_main.databinding.FragmentAcceleratorBinding
import com.elletra.mod_main.eventbus.NotifyGameEvent
import com.elletra.mod_main.eventbus.RefreshMyGameTimerEvent
import com.elletra.mod_main.module.main.adapter.MyGameAdapter
import com.elletra.mod_main.module.main.vm.AcceleratorViewModel
import com.lanrotro.advertisement.bytedance.BytedanceAdPlug
import com.lanrotro.advertisement.callback.BannerCallBack
import com.lanrotro.advertisement.config.AdConfigManager
import com.lanrotro.basicmodule.base.app.BaseApplication
import com.lanrotro.basicmodule.base.mvvm.BaseMvvmFragment
import com.lanrotro.basicmodule.entity.GameBean
import com.lanrotro.basicmodule.event.EventBusHelper
import com.lanrotro.basicmodule.event.LoginStatusEvent
import com.lanrotro.basicmodule.router.RouterHelper
import com.lanrotro.basicmodule.utils.ScreenUtil
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AcceleratorFragment : BaseMvvmFragment<FragmentAcceleratorBinding, AcceleratorViewModel>() {


    /**
     * Created in initView. Listener setup uses safe calls, so initListener must run after initView
     * or the remove and item callbacks are never attached.
     */
    var myGameAdapter: MyGameAdapter? = null
    /**
     * Set by the host to react to the add button. If it is left null, a tap does nothing.
     */
    var onAddClick: (() -> Unit?)? = null

    override fun getLayout(): Int {
        return R.layout.fragment_accelerator
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {

        mBinding.rvMyGame.let {
            myGameAdapter = MyGameAdapter()
            it.adapter = myGameAdapter
            it.layoutManager = LinearLayoutManager(it.context)
        }
        // The result arrives later through the gameListResult observer registered in
        // initResponseListener.
        viewModel.getMyGameList()
        if (AdManager.isShow(AdManager.AD_POS_MAIN_BANNER)){
            // The banner is requested at screen width by 75/300 of it, so a 1080 px screen gives
            // 1080 x 270.
            BytedanceAdPlug.instance?.showBannerAd(
                requireActivity(),
                AdConfigManager.instance.mainBanner,
                mBinding.flAdContainer,
                object : BannerCallBack {
                    override fun onError(errorMessage: String) {

                    }

                    override fun onAdShow() {

                    }

                    override fun onAdClicked() {

                    }

                    override fun onDislikeClick() {
                        mBinding.flAdContainer.visibility = View.GONE
                    }
                }, ScreenUtil.getScreenWidth(), ScreenUtil.getScreenWidth()*75/300)
            // Gives the container the same size as the requested banner so the ad fills it.
            val layoutParams = mBinding.flAdContainer.layoutParams
            layoutParams.width = ScreenUtil.getScreenWidth()
            layoutParams.height = ScreenUtil.getScreenWidth()*75/300
            mBinding.flAdContainer.layoutParams = layoutParams
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStatusEvent(loginStatusEvent: LoginStatusEvent) {
        // A login change clears the shared acceleration state before reloading, so the previous
        // session's game and time do not carry over.
        BaseApplication.accelerateTime = 0
        BaseApplication.currentAcceleratorGame = null
        viewModel.getMyGameList()
    }

    override fun initListener() {
        mBinding.ivAdd.throttleClicks {
            onAddClick?.invoke()
        }
        // The view model performs the removal and reports it through removeGameResult.
        myGameAdapter?.onRemoveClick = {
            viewModel.removeGame(it)
        }
        mBinding.ivSearch.throttleClicks {
            // Pairs ivSearch with the transition name "share_search" so the search screen can
            // animate it as a shared element.
            val routerBundle = ActivityOptions.makeSceneTransitionAnimation(
                requireActivity(),
                Pair.create(mBinding.ivSearch, "share_search")
            ).toBundle()
            RouterHelper.start("/my/SearchActivity",routerBundle)
        }

        // Items with a url open in the web screen. All others become the current accelerator game.
        myGameAdapter?.onItemClick = {
            if (!it.url.isNullOrEmpty()) {
                val bundle = Bundle()
                bundle.putString("url", it.url)
                bundle.putString("title",it.title)
                RouterHelper.start("/basic_module/H5Activity", bundle)
            } else {
                if (AdManager.isOpenVip()) {
                    // Accumulated time is kept when the same game id is opened again, and reset to
                    // 0 only when switching to a different game.
                    if (BaseApplication.currentAcceleratorGame != null){
                        val item = BaseApplication.currentAcceleratorGame!!
                        if (item.id != it.id){
                            BaseApplication.accelerateTime = 0
                        }
                    }
                    BaseApplication.currentAcceleratorGame = it
                    // Stops the adapter's timer before moving to the accelerator screen.
                    myGameAdapter?.setTimerCancel()
                    val bundle = Bundle()
                    bundle.putSerializable("gameBean", it)
                    RouterHelper.start("/my/AcceleratorActivity", bundle)
                }else{
                    if (BaseApplication.currentAcceleratorGame != null){
                        val item = BaseApplication.currentAcceleratorGame!!
                        if (item.id != it.id){
                            BaseApplication.accelerateTime = 0
                        }
                    }
                    BaseApplication.currentAcceleratorGame = it
                    myGameAdapter?.setTimerCancel()
                    val bundle = Bundle()
                    bundle.putSerializable("gameBean", it)
                    RouterHelper.start("/my/AcceleratorActivity", bundle)
                }
            }
        }
    }

    override fun initSuperData() {

    }

    override fun initResponseListener() {
        super.initResponseListener()
        viewModel.removeGameResult.observe(this) {
            // Broadcasts the removed game. The notifyGameEvent handler treats any operate type
            // other than 0 as a removal.
            EventBusHelper.post(NotifyGameEvent(arrayListOf(it), 1))
        }
        viewModel.gameListResult.observe(this) {
            // With the ad list on, the empty view is not set here but in the adGameListResult
            // observer, because ad games may fill an otherwise empty list.
            if (AdManager.isShow(AdManager.AD_MAIN_AD_GAME_LIST)){
                myGameAdapter?.setList(it)
                viewModel.getAdGameList()
            }else{
                if (it.isEmpty()) {
                    mBinding.viewEmpty.clEmpty.visibility = View.VISIBLE
                } else {
                    mBinding.viewEmpty.clEmpty.visibility = View.GONE
                }
                myGameAdapter?.setList(it)
            }
        }
        viewModel.adGameListResult.observe(this) {
            val data = myGameAdapter?.data
            // The empty view shows only when both lists are empty. For example, 0 user games and 2
            // ad games leaves it hidden.
            if (it.isEmpty() && myGameAdapter != null && data != null && data.size == 0) {
                mBinding.viewEmpty.clEmpty.visibility = View.VISIBLE
            } else {
                mBinding.viewEmpty.clEmpty.visibility = View.GONE
            }
            // Ad games go to the front of the list, and the scroll keeps them in view.
            myGameAdapter?.addData(0,it)
            mBinding.rvMyGame.scrollToPosition(0)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun notifyGameEvent(notifyGameEvent: NotifyGameEvent) {
        // An event with an empty list acts as a request to reload from the view model.
        if (notifyGameEvent.gameBean.size == 0) {
            viewModel.getMyGameList()
            return
        }
        // Type 0 appends the games. Any other type removes each listed game from the adapter.
        if (notifyGameEvent.operateType == 0) {
            myGameAdapter?.addData(notifyGameEvent.gameBean)
        } else {
            notifyGameEvent.gameBean.forEach {
                myGameAdapter?.remove(it)
            }
        }
        val data = myGameAdapter?.data
        if (data != null && data.size == 0) {
            mBinding.viewEmpty.clEmpty.visibility = View.VISIBLE
        } else {
            mBinding.viewEmpty.clEmpty.visibility = View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun notifyGameEvent(notifyGameEvent: RefreshMyGameTimerEvent){
        // Rebinds every row so the rows show the current timer state.
        myGameAdapter?.notifyDataSetChanged()
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAcceleratorBinding {
        return FragmentAcceleratorBinding.inflate(inflater, container, false)
    }
}

// Runs the action on click, ignoring further clicks until delayMillis has passed.
private inline fun View.throttleClicks(delayMillis: Long = 600L, crossinline action: () -> Unit) {
    // Captured per view by the click listener, so each throttled view has its own flag.
    var isSingleClick = false
    setOnClickListener {
        // Each click starts a new main-thread scope, so the flag is read and written on one
        // thread. For example, with the 600 ms default, a second tap at 300 ms is ignored and one
        // at 700 ms runs.
        MainScope().launch {
            if (isSingleClick) return@launch
            action()
            // Set only after the action returns, so the quiet period starts once the action has
            // finished.
            isSingleClick = true
            delay(delayMillis)
            isSingleClick = false
        }
    }
}
