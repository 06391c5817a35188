/*
 * Renders each notice's title, content and send date in an item_my_notice card, and supports
 * load-more paging through LoadMoreModule. Taps on the card go to a ContentClickListener built
 * from the item and its holder. Taps on the right-hand area pass the item to the delete listener
 * registered through setOnNoticeSelectListener.
 */
package com.elletra.mod_main.module.notice

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elletra.mod_main.R
import com.elletra.mod_main.bean.NoticeBean
import com.lanrotro.basicmodule.utils.TimeUtils

class MyNoticeAdapter : BaseQuickAdapter<NoticeBean, BaseViewHolder>(R.layout.item_my_notice),
    LoadMoreModule {

    private var onNoticeSelectListener: OnNoticeSelectListener? = null
    val TAG = this::class.java.simpleName

    override fun convert(holder: BaseViewHolder, item: NoticeBean) {

        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_content, item.content)
        //消息创建的时间
        val time = TimeUtils.getStrTime(item.sendTime.toLong() * 1000, "yyyy-MM-dd")
        holder.setText(R.id.tv_time, time)

        //卡片点击事件
        val cv = holder.getView<CardView>(R.id.cv_content)
        cv.setOnClickListener(ContentClickListener(item, holder))

        //删除的点击事件
        holder.getView<ConstraintLayout>(R.id.cl_right)?.setOnClickListener() {
            onNoticeSelectListener?.onDelete(item)
        }

    }



    interface OnNoticeSelectListener {
        fun onDelete(item: NoticeBean)
    }

    /**
     * Wraps the lambda in an OnNoticeSelectListener and replaces any earlier one; until this is
     * called, delete taps do nothing.
     */
    fun setOnNoticeSelectListener(block: (data: NoticeBean) -> Unit) {
        onNoticeSelectListener = object : OnNoticeSelectListener {
            override fun onDelete(item: NoticeBean) = block(item)
        }
    }
}
