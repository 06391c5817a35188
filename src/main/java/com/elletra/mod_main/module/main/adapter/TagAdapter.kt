/*
 * Shows one string tag per item_my_game_tag row and hides the row's text view when the tag is
 * empty.
 */
package com.elletra.mod_main.module.main.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elletra.mod_main.R

class TagAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_my_game_tag){

    override fun convert(holder: BaseViewHolder, item: String) {
        val tv = holder.getView<TextView>(R.id.tv_name)
        // Visibility is set in both branches because a recycled holder may still carry the other
        // state.
        if (item.isEmpty()){
            tv.visibility = View.GONE
            holder.setText(R.id.tv_name, item)
        }else{
            holder.setText(R.id.tv_name, item)
            tv.visibility = View.VISIBLE
        }
    }
}
