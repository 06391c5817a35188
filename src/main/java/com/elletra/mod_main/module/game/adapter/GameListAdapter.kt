/*
 * Binds GameBean items to item_game_lib rows and adds load-more paging. For each row it sets the
 * logo, the title with a colour that depends on whether the game is added, the selection marker
 * and the first label. The logo URL is stored in the view tag, so a reused row skips reloading an
 * unchanged image.
 */
package com.elletra.mod_main.module.game.adapter

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elletra.mod_main.R
import com.lanrotro.basicmodule.entity.GameBean
import com.lanrotro.basicmodule.utils.image.ImageLoaderUtils

class GameListAdapter() : BaseQuickAdapter<GameBean, BaseViewHolder>(
    R.layout.item_game_lib
), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: GameBean) {
        var ivLogo = holder.getView<ImageView>(R.id.iv_logo)
        var tvName = holder.getView<TextView>(R.id.tv_name)
        var tvContent = holder.getView<TextView>(R.id.tv_content)

        var ivSelect = holder.getView<ImageView>(R.id.iv_selected)
        // Rebinding a row with the same thumb keeps the loaded image. A different thumb replaces
        // the tag and starts a new load.
        if(item.thumb != ivLogo.tag){
            Log.e("load","tag")
            ivLogo.tag= item.thumb
            ImageLoaderUtils.loadImageWithRadius(ivLogo, item.thumb)
        }
        tvName.text = item.title
        if (item.isAdd){
            // Added games get the highlight colour, and others are reset to white, so reused rows
            // don't keep a stale colour.
            tvName.setTextColor(context.resources.getColor(R.color.color_00ECB7))
        }else{
            tvName.setTextColor(context.resources.getColor(R.color.white))
        }
        if(item.isSelected){
            ivSelect.visibility = View.VISIBLE
        }else{
            ivSelect.visibility = View.GONE
        }
        if(item.label.isNotEmpty()){
            tvContent.text = item.label[0]

        }else{
            // Clears text left over from a reused row when the item has no labels.
            tvContent.text = ""
        }

    }



}
