/*
 * Shows one notice: initData requests it by the id in the KEY_NOTICE_ID extra, and the observer
 * fills the title, time and content.
 */
package com.elletra.mod_main.module.notice

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.elletra.mod_main.databinding.ActivityMyNoticeDetailBinding
import com.lanrotro.basicmodule.base.mvvm.BaseViewMvvmActivity
import com.lanrotro.basicmodule.utils.TimeUtils

@Route(path = "/my/MyNoticeDetailActivity")
class MyNoticeDetailActivity : BaseViewMvvmActivity<ActivityMyNoticeDetailBinding, MyNoticeViewModel>() {

    companion object {
        /**
         * Extra keys shared with ContentClickListener, which puts both into the bundle.
         */
        const val KEY_NOTICE_ID = "KEY_NOTICE_ID"
        const val KEY_NOTICE_POSITION = "KEY_NOTICE_POSITION"
    }

    override fun getViewBinding(): ActivityMyNoticeDetailBinding {
        return ActivityMyNoticeDetailBinding.inflate(layoutInflater)
    }

    override fun initSuperData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("消息详情")
    }

    override fun initListener() {
    }

    override fun initResponseListener() {
        super.initResponseListener()
        viewModel.noticeDetailResult.observe(this) {
            mBinding.tvNoticeTitle.text = it.title
            // The seconds in sendTime are scaled by 1000 before formatting, e.g. "60" becomes
            // 60000.
            mBinding.tvNoticeTime.text = TimeUtils.getStrTime(it.sendTime.toLong() * 1000, "yyyy-MM-dd HH:mm")
            mBinding.tvNoticeContent.text = it.content
        }
        viewModel.showMsg.observe(this) {
            if (!it.isNullOrEmpty()) showToast(it)
        }
    }

    override fun initData() {
        // A missing extra falls back to id 0, which is still requested.
        viewModel.getNoticeDetail(intent.getIntExtra(KEY_NOTICE_ID, 0))
    }
}
