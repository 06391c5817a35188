/*
 * Runs a game search screen: saved search history shows as wrapping chips, keywords run paged
 * searches through SearchViewModel, and the results appear in a four-column grid where the user
 * can select games to add. initView builds both adapters and requests the user's own game list,
 * initListener wires input to the view model, and initResponseListener handles the LiveData
 * results. The fields page and keyword are shared by the editor action, history taps,
 * pull-to-refresh and load-more. The result observer uses page to decide whether a result replaces
 * the grid or is appended to it.
 */
package com.elletra.mod_main.module.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.norsanor.commonmodule.bean.SearchHistoryInfo
import com.norsanor.commonmodule.sp.SpSearchHistory
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.elletra.mod_main.databinding.ActivitySearchBinding
import com.elletra.mod_main.eventbus.NotifyGameEvent
import com.elletra.mod_main.module.game.adapter.GameListAdapter
import com.lanrotro.basicmodule.base.mvvm.BaseViewMvvmActivity
import com.lanrotro.basicmodule.entity.GameBean
import com.lanrotro.basicmodule.event.EventBusHelper
import com.lanrotro.basicmodule.ktx.addEditorActionListener
import com.lanrotro.basicmodule.ktx.click
import com.lanrotro.basicmodule.ktx.hideKeyBoard
import com.lanrotro.basicmodule.utils.ToastUtil

class SearchActivity : BaseViewMvvmActivity<ActivitySearchBinding, SearchViewModel>(),
    OnLoadMoreListener {

    /**
     * lateinit, so it must be assigned in initView before initListener registers its click
     * handler.
     */
    private lateinit var mSearchHistoryAdapter: SearchHistoryAdapter

    /**
     * Page number of the next request; every new search and every refresh reset it to 1, and
     * onLoadMore increments it.
     */
    private var page = 1

    /**
     * Last submitted search term, trimmed; refresh and load-more re-run the search with it.
     */
    var keyword: String = ""

    override fun getViewBinding(): ActivitySearchBinding {
        return ActivitySearchBinding.inflate(layoutInflater)
    }

    override fun onBackPressed() {
        mBinding.etSearch.hideKeyBoard()
        super.onBackPressed()
    }

    var gameListAdapter: GameListAdapter? = null

    /**
     * Stays empty until myGameListResult delivers. Results that arrive before then get no isAdd
     * marks.
     */
    var myGameList = mutableListOf<GameBean>()

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.etSearch.addEditorActionListener(EditorInfo.IME_ACTION_SEARCH) {

        }
        mSearchHistoryAdapter = SearchHistoryAdapter()
        // Fills the chips from saved history. With no history, the empty view shows instead of the
        // history panel.
        val list = SpSearchHistory.getSearchHistoryInfo()
        if (list.list.isNotEmpty()) {
            mSearchHistoryAdapter.setNewInstance(list.list)
            mBinding.llSearchHistory.visibility = View.VISIBLE
            mBinding.viewEmpty.clEmpty.visibility = View.GONE
        } else {
            mBinding.llSearchHistory.visibility = View.GONE
            mBinding.viewEmpty.clEmpty.visibility = View.VISIBLE
        }

        mBinding.refreshLayout.visibility = View.GONE

        mBinding.rvSearchHistory.apply {
            val manager = FlexboxLayoutManager(this@SearchActivity)
            manager.flexDirection = FlexDirection.ROW
            manager.flexWrap = FlexWrap.WRAP
            manager.justifyContent = JustifyContent.FLEX_START
            layoutManager = manager
            adapter = mSearchHistoryAdapter
        }

        mBinding.rvGameList.apply {
            gameListAdapter = GameListAdapter()
            adapter = gameListAdapter
            layoutManager = GridLayoutManager(context, 4)
        }
        // Requests the user's current games so that later search results can be marked as already
        // added.
        viewModel.getMyGameList()
    }

    override fun initListener() {
        // Games already added only show a toast. Other games toggle isSelected, and the row is
        // rebound to show the new state.
        gameListAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = gameListAdapter?.getItem(position)!!
            if (item.isAdd) {
                ToastUtil.showToast("已添加，不能重复添加")
            } else {
                item.isSelected = !item.isSelected
            }
            gameListAdapter?.notifyItemChanged(position)
        }
        mBinding.tvAdd.click {
            // Builds a comma-separated id string with a trailing comma. For example, selected ids
            // 3 and 7 give "3,7,". An empty string means nothing is selected.
            val stringBuffer = StringBuffer()
            for (bean in gameListAdapter?.data!!) {
                if (bean.isSelected) stringBuffer.append("${bean.id},")
            }
            val string = stringBuffer.toString()
            if (string.isEmpty()) {
                ToastUtil.showToast("您还没有选择游戏")
            } else {
                viewModel.addGame(string)
            }
        }

        mBinding.ivClear.click {
            mBinding.etSearch.setText("")
        }

        mBinding.ivBack.click {
            onBackPressed()
        }

        // Clears the stored history as well as the chips on screen.
        mBinding.ivHistoryClear.click {
            SpSearchHistory.clear()
            mSearchHistoryAdapter.data.clear()
            mSearchHistoryAdapter.notifyDataSetChanged()
        }

        // Tapping a chip starts a fresh first-page search with that term. The chip is not added to
        // history again.
        mSearchHistoryAdapter.setOnItemClickListener { adapter, view, position ->
            page = 1
            keyword = mSearchHistoryAdapter.getItem(position)
            mBinding.etSearch.setText(keyword)
            mBinding.etSearch.hideKeyBoard()
            viewModel.searchGame(page, keyword)
        }

        mBinding.etSearch.setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1
                    mBinding.etSearch.hideKeyBoard()
                    // The term is trimmed first, so input made only of spaces counts as empty and
                    // gives a toast instead of a search.
                    keyword = mBinding.etSearch.text.toString().trim()
                    if (keyword.isEmpty()) ToastUtil.showToast("请输入游戏名称或首字母")
                    else {
                        viewModel.searchGame(page, keyword)
                        // The keyword is appended to history only when no entry before the last
                        // index matches it, so repeated searches do not make duplicate chips.
                        if (mSearchHistoryAdapter.data.size != 0) {
                            for (i in 0..mSearchHistoryAdapter.data.size) {
                                if (mSearchHistoryAdapter.getItem(i) == keyword) break
                                else if (i == mSearchHistoryAdapter.data.size - 1) {
                                    mSearchHistoryAdapter.addData(keyword)
                                }
                            }
                        } else {
                            mSearchHistoryAdapter.addData(keyword)
                        }
                        // Saves the history adapter's whole list after every search, so the chips
                        // come back the next time the screen opens.
                        val searchHistoryInfo = SearchHistoryInfo()
                        searchHistoryInfo.list = mSearchHistoryAdapter.data as ArrayList<String>
                        SpSearchHistory.setSearchHistory(searchHistoryInfo)
                    }
                    return true
                }
                return false
            }
        })

        mBinding.etSearch.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Clearing the text hides the results and the empty view and shows the history panel
            // again. Any text shows the clear button.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().isEmpty()) {
                    mBinding.llSearchHistory.visibility = View.VISIBLE
                    mBinding.refreshLayout.visibility = View.GONE
                    mBinding.viewEmpty.clEmpty.visibility = View.GONE
                    mBinding.ivClear.visibility = View.GONE
                } else {
                    mBinding.ivClear.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        mBinding.refreshLayout.setOnRefreshListener {
            onRefresh()
        }

        gameListAdapter?.loadMoreModule?.setOnLoadMoreListener(this)
    }

    /**
     * Restarts from page 1 with the current keyword. The result observer then replaces the list
     * and stops the refresh spinner.
     */
    private fun onRefresh() {
        page = 1
        viewModel.searchGame(page, keyword)
    }

    override fun onLoadMore() {
        val status = gameListAdapter?.loadMoreModule?.loadMoreStatus
        // Does not request another page once the end has been signalled.
        if (status == LoadMoreStatus.End) return

        page++
        viewModel.searchGame(page, keyword)
    }

    override fun initResponseListener() {
        super.initResponseListener()
        // After a successful add, shows a toast, posts a NotifyGameEvent with an empty list and 0,
        // and then closes the screen.
        viewModel.addGameResult.observe(this) {
            ToastUtil.showToast("添加成功")
            val list = arrayListOf<GameBean>()
            EventBusHelper.post(NotifyGameEvent(list, 0))
            onBackPressed()
        }
        viewModel.gameListResult.observe(this) {
            if (mBinding.refreshLayout.isRefreshing) {
                mBinding.refreshLayout.finishRefresh()
            }
            // Marks the result items in place before they reach the adapter, so rows already in
            // the user's list render as added.
            checkGameIsAdd(it as ArrayList<GameBean>)
            mBinding.llSearchHistory.visibility = View.GONE
            gameListAdapter?.loadMoreModule?.loadMoreComplete()
            // Page 1 replaces the grid and switches between the empty view and the list. Later
            // pages are appended.
            if (page == 1) {
                gameListAdapter?.setList(it)
                val size = gameListAdapter?.data?.size!!
                if (size == 0) {
                    mBinding.viewEmpty.clEmpty.visibility = View.VISIBLE
                } else {
                    mBinding.viewEmpty.clEmpty.visibility = View.GONE
                    mBinding.refreshLayout.visibility = View.VISIBLE
                }
            } else {
                mBinding.refreshLayout.visibility = View.VISIBLE
                mBinding.viewEmpty.clEmpty.visibility = View.GONE
                gameListAdapter?.addData(it)
            }
            // Load-more ends once the loaded count reaches the total. For example, with a total of
            // 25 and 20 items loaded, another page is allowed; after a page that brings the list
            // to 25, loadMoreEnd is called.
            val count = viewModel.totalResult.value
            if (count != null) {
                if (gameListAdapter?.data?.size!! >= count) {
                    gameListAdapter?.loadMoreModule?.loadMoreEnd()
                }
            }
        }
        viewModel.myGameListResult.observe(this) {
            myGameList = it.toMutableList()
        }
    }

    /**
     * Compares ids pairwise against myGameList, so each result costs one pass over the user's
     * games. Matching items are flagged isAdd.
     */
    private fun checkGameIsAdd(it: ArrayList<GameBean>) {
        it.forEach { item ->
            for (gameBean in myGameList) {
                if (gameBean.id == item.id) item.isAdd = true
            }
        }
    }

    override fun initData() {

    }

    override fun initSuperData() {

    }
}
