/*
 * Click listener for one notice row that starts the detail page through RouterHelper with the
 * notice id and the row position.
 */
package com.elletra.mod_main.module.notice

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elletra.mod_main.bean.NoticeBean
import com.lanrotro.basicmodule.router.RouterHelper

/** Opens the detail page of the tapped notice. */
class ContentClickListener(private val item: NoticeBean, private val holder: BaseViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        val bundle = Bundle()
        bundle.putInt(MyNoticeDetailActivity.KEY_NOTICE_ID, item.id)
        // layoutPosition is read at click time, so it reflects moves since the holder was bound.
        bundle.putInt(MyNoticeDetailActivity.KEY_NOTICE_POSITION, holder.layoutPosition)
        RouterHelper.start("/my/MyNoticeDetailActivity", bundle)
    }
}
