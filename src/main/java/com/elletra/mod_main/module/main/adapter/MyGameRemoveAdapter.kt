/*
 * Binds each GameBean to an item_my_game_remove row, showing its title, first label and a rounded
 * thumbnail. Taps on the remove icon pass that row's item to onRemoveClick, which the host screen
 * assigns.
 */
package com.elletra.mod_main.module.main.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elletra.mod_main.R
import com.lanrotro.basicmodule.entity.GameBean
import com.lanrotro.basicmodule.utils.image.ImageLoaderUtils

class MyGameRemoveAdapter : BaseQuickAdapter<GameBean, BaseViewHolder> (R.layout.item_my_game_remove) {

    var onRemoveClick: ((GameBean) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: GameBean) {
        val ivLogo = holder.getView<ImageView>(R.id.iv_logo)
        val ivRemove = holder.getView<ImageView>(R.id.iv_remove)
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val tvContent = holder.getView<TextView>(R.id.tv_content)

        tvName.text = item.title
        // Only the first label is shown; with an empty label list tvContent is not written and
        // keeps its current text.
        if (item.label.isNotEmpty()) {
            tvContent.text = item.label[0]
        }
        ImageLoaderUtils.loadImageWithRadius(ivLogo, item.thumb)
        ivRemove.setOnClickListener {
            onRemoveClick?.invoke(item)
        }
    }

}
