/*
 * Shows one type of games as a paged four-column grid and marks the games the user already owns.
 * Pull-to-refresh resets the page to 1, and load-more raises it; both call viewModel.getGameList.
 * Each gameListResult either replaces or extends the adapter data, rebuilds idPositionMap and then
 * calls getMyGameList. That result sets each item's isAdd flag by matching ids. EventBus add,
 * remove and login events then update those flags, using idPositionMap to refresh only the
 * affected rows.
 */
package com.elletra.mod_main.module.game.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.elletra.mod_main.R
import com.elletra.mod_main.databinding.FragmentGameHotBinding
import com.elletra.mod_main.eventbus.NotifyGameEvent
import com.elletra.mod_main.module.game.adapter.GameListAdapter
import com.lanrotro.basicmodule.base.mvvm.BaseMvvmFragment
import com.lanrotro.basicmodule.entity.GameBean
import com.lanrotro.basicmodule.event.LoginStatusEvent
import com.lanrotro.basicmodule.utils.ToastUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Bundle key written by newInstance and read back in onCreate.
 */
private const val ARG_TYPE = "type"

class GameHotFragment :
    BaseMvvmFragment<FragmentGameHotBinding, GameHotViewModel>(), OnLoadMoreListener {

    /**
     * Passed unchanged to every getGameList call; stays 0 when the fragment has no arguments.
     */
    private var type = 0
    private lateinit var mEmptyView: View

    var gameListAdapter: GameListAdapter?=null
    var onAddGameSuccessListener: ((GameBean) -> Unit)? = null
    /**
     * Page 1 means the next gameListResult replaces the list, and any higher page appends to it.
     */
    private var page = 1
    var myGameList = arrayListOf<GameBean>()
    /**
     * Maps a game id to its adapter position; it is rebuilt after every list result so event
     * handlers can refresh single rows.
     */
    var idPositionMap = hashMapOf<Int,Int>()

    override fun getLayout(): Int {
        return R.layout.fragment_game_hot
    }

    override fun initSuperData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getInt(ARG_TYPE)
        }
    }

    override fun initData() {
        onRefresh()
    }
    override fun initView(savedInstanceState: Bundle?) {
        mEmptyView = getEmptyDataView()
        mBinding.rvGame.apply {
            gameListAdapter = GameListAdapter()
            adapter = gameListAdapter
            layoutManager = GridLayoutManager(context,4)
        }
    }

    override fun initListener() {
        mBinding.refreshLayout.setOnRefreshListener{
            onRefresh()
        }

        // The add result arrives later through addGameResult, which notifies
        // onAddGameSuccessListener.
        gameListAdapter?.setOnItemClickListener { _, _, position ->
            viewModel.addGame(gameListAdapter?.getItem(position)!!)
        }
        gameListAdapter?.loadMoreModule?.setOnLoadMoreListener(this@GameHotFragment)
    }

    private fun onRefresh() {
        page = 1
        viewModel.getGameList(page,type)
    }

    override fun onLoadMore() {
        val loadMoreStatus = gameListAdapter?.loadMoreModule?.loadMoreStatus
        // Returning here keeps page from being raised past the last page once loadMoreEnd has been
        // called.
        if (loadMoreStatus == LoadMoreStatus.End){
            return
        }
        ++page
        viewModel.getGameList(page,type)
    }

    override fun initResponseListener() {
        super.initResponseListener()
        viewModel.myGameListResult.observe(this, Observer {
            // Replaces the field wholesale; event handlers later add to or remove from this list
            // in place.
            myGameList = it as ArrayList<GameBean>
            Log.e("myGameList.size",myGameList.size.toString())
            // Clears every flag first, so games no longer owned lose their mark; the nested loop
            // then compares every row with every owned game.
            gameListAdapter!!.data.forEach {
                it.isAdd = false
            }
            for (j in  0 until gameListAdapter!!.data.size){
                for (i in 0 until myGameList.size) {
                    val id = myGameList[i].id
                    if (id == gameListAdapter?.getItem(j)?.id) {
                        Log.e("myGameList.index",j.toString()+"-"+i.toString())
                        gameListAdapter?.getItem(j)!!.isAdd = true
                    }
                }
            }
            gameListAdapter?.notifyDataSetChanged()
        })

        viewModel.addGameResult.observe(this , Observer {
            onAddGameSuccessListener?.invoke(it)
            ToastUtil.showToast("添加成功")
        })

        viewModel.gameListResult.observe(this, Observer {
            Log.e("gameListResult","onResult-"+type)
            // Stops the pull-to-refresh spinner when this result came from a refresh.
            if (mBinding.refreshLayout.isRefreshing){
                mBinding.refreshLayout.finishRefresh()
            }
            gameListAdapter?.loadMoreModule?.loadMoreComplete()
            // A refresh after three loaded pages leaves only the first page's items, because
            // setList discards the rest.
            if (page ==1){
                gameListAdapter?.setList(it)
                if (gameListAdapter?.data?.size!! ==0){
                    mBinding.viewEmpty.clEmpty.visibility = View.VISIBLE
                }else{
                    mBinding.viewEmpty.clEmpty.visibility = View.GONE
                }
            }else{
                mBinding.viewEmpty.clEmpty.visibility = View.GONE
                gameListAdapter?.addData(it)
            }
            // If totalResult is 45 and the adapter now holds 45 items, loadMoreEnd is called and
            // later onLoadMore calls return early.
            viewModel.totalResult.value?.let {
                if (gameListAdapter?.data?.size!! >= it){
                    gameListAdapter?.loadMoreModule?.loadMoreEnd()
                }
            }
            if (gameListAdapter?.data?.size!! ==0){
                gameListAdapter?.setEmptyView(mEmptyView)
            }
            // Positions shift whenever data is replaced or appended, so the map is rebuilt from
            // scratch.
            idPositionMap.clear()
            if (gameListAdapter!!.data.size != 0) {
                for (i in 0 until gameListAdapter!!.data.size) {
                    idPositionMap[gameListAdapter!!.data[i].id] = i
                }
            }
            // Owned-state flags are fetched only after the list is in place, so the
            // myGameListResult observer has rows to mark.
            viewModel.getMyGameList()
        })
    }

    private fun getEmptyDataView(): View {
        // Inflated with no parent; the adapter attaches it when the list is empty.
        val emptyView: View = layoutInflater.inflate(R.layout.view_empty_list, null)
        val tvTips: TextView = emptyView.findViewById(R.id.tv_tip)
        tvTips.text = "已经到底了"
        // Tapping the empty view starts a refresh, which reaches onRefresh through the refresh
        // listener.
        emptyView.setOnClickListener{
            mBinding.refreshLayout.autoRefresh()
        }
        return emptyView
    }
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentGameHotBinding {
        return FragmentGameHotBinding.inflate(inflater, container, false)
    }

    override fun useEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotifyGameEvent(notifyGameEvent : NotifyGameEvent){
        Log.e("gamePosition-type",type.toString())
        // An event with no games only triggers a full reload of the owned list.
        if (notifyGameEvent.gameBean.size == 0){
            viewModel.getMyGameList()
            return
        }
        // Value 0 marks games as added; any other operateType is handled below as removal.
        if (notifyGameEvent.operateType == 0) {
            myGameList.addAll(notifyGameEvent.gameBean)
            notifyGameEvent.gameBean.forEach {
                val gamePosition = idPositionMap[it.id]
                // Games that are not in this fragment's loaded rows are skipped.
                gamePosition?:return@forEach
                gameListAdapter?.getItem(gamePosition)?.isAdd = true
                gameListAdapter?.notifyItemChanged(gamePosition)
            }
            return
        }
        // Clears isAdd on every row whose id matches a removed game.
        gameListAdapter!!.data.forEach {
            notifyGameEvent.gameBean.forEach { removed ->
                if (it.id == removed.id){
                    it.isAdd = false
                }
            }
        }
        for (gameBean in notifyGameEvent.gameBean) {
            // Uses the map only to choose which rows to redraw; the flags were already cleared
            // above.
            val gamePosition = idPositionMap[gameBean.id] ?: continue
            Log.e("gamePosition",gamePosition.toString()+"-"+type)
            gameListAdapter?.notifyItemChanged(gamePosition)
        }
        notifyGameEvent.gameBean.forEach {
            // Removes entries according to GameBean's equals, not by id.
            myGameList.remove(it)
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStatusEvent(loginStatusEvent : LoginStatusEvent){
        // A login change re-fetches the owned list so the flags match the current account.
        viewModel.getMyGameList()

    }
    companion object {
        @JvmStatic
        fun newInstance(type: Int) =
            GameHotFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_TYPE, type)
                }
            }
    }

}
