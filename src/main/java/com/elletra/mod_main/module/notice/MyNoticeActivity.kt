/*
 * Notice list screen. It pages notices from MyNoticeViewModel into MyNoticeAdapter, removes a
 * notice once the view model confirms its deletion, and shows tvEmpty whenever the adapter holds
 * no rows. page, total and deleting are the screen's own state, updated by the observers in
 * initResponseListener.
 */
package com.elletra.mod_main.module.notice

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.elletra.mod_main.bean.NoticeBean
import com.elletra.mod_main.databinding.ActivityMyNoticeBinding
import com.lanrotro.basicmodule.base.mvvm.BaseViewMvvmActivity

@Route(path = "/my/MyNoticeActivity")
class MyNoticeActivity : BaseViewMvvmActivity<ActivityMyNoticeBinding, MyNoticeViewModel>() {

    private val adapter = MyNoticeAdapter()
    /**
     * Page numbers start at 1; load-more increments before requesting, so the first load-more asks
     * for page 2.
     */
    private var page = 1
    private var total = 0
    /**
     * The notice whose delete is in flight; the delete result carries only a flag, so this decides
     * which row goes.
     */
    private var deleting: NoticeBean? = null

    override fun getViewBinding(): ActivityMyNoticeBinding {
        return ActivityMyNoticeBinding.inflate(layoutInflater)
    }

    override fun initSuperData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("消息通知")
        mBinding.rvNotice.layoutManager = LinearLayoutManager(this)
        mBinding.rvNotice.adapter = adapter
    }

    override fun initListener() {
        adapter.loadMoreModule.setOnLoadMoreListener { viewModel.getNoticeList(++page) }
        adapter.setOnNoticeSelectListener {
            deleting = it
            viewModel.deleteNotice(it.id)
        }
    }

    override fun initResponseListener() {
        super.initResponseListener()
        // The list arrives before its total, so the end of paging is decided when the total comes.
        viewModel.noticeListResult.observe(this) {
            if (page == 1) adapter.setList(it) else adapter.addData(it)
            adapter.loadMoreModule.loadMoreComplete()
            // An empty page ends paging at once, even before a total arrives.
            if (it.isEmpty()) adapter.loadMoreModule.loadMoreEnd()
            updateEmpty()
        }
        viewModel.totalResult.observe(this) {
            total = it
            // e.g. total 25: after pages of 20 and 5 the size reaches 25 and load-more stops.
            if (adapter.data.size >= total) adapter.loadMoreModule.loadMoreEnd()
        }
        viewModel.deleteNoticeResult.observe(this) {
            val item = deleting
            if (it == true && item != null) {
                adapter.remove(item)
                total--
                updateEmpty()
            }
            // Cleared on success and failure alike, so a later result cannot remove a stale row.
            deleting = null
        }
        viewModel.showMsg.observe(this) {
            if (!it.isNullOrEmpty()) showToast(it)
        }
    }

    private fun updateEmpty() {
        mBinding.tvEmpty.visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun initData() {
        viewModel.getNoticeList(page)
    }
}
