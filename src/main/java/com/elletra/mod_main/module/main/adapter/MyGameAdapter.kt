/*
 * Binds each GameBean into a list row with its title, a route badge styled by type, a rounded
 * thumbnail, a horizontal tag list and an acceleration label. Row clicks pass the item to the
 * onItemClick or onRemoveClick callbacks, and each clickable view ignores repeat taps for 600 ms.
 * One Timer shared by the whole adapter is created while binding the row whose id matches
 * BaseApplication.currentAcceleratorGame. Once a second it writes the formatted
 * BaseApplication.accelerateTime into the tracked row and then increments that counter.
 * setTimerCancel stops the timer and rebinds every row.
 */
package com.elletra.mod_main.module.main.adapter

import android.annotation.SuppressLint
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elletra.mod_main.R
import com.lanrotro.basicmodule.base.app.BaseApplication
import com.lanrotro.basicmodule.entity.GameBean
import com.lanrotro.basicmodule.utils.TimeUtils
import com.lanrotro.basicmodule.utils.image.ImageLoaderUtils
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyGameAdapter : BaseQuickAdapter<GameBean, MyGameAdapter.MyViewHolder>
(R.layout.item_my_game){
    /**
     * Set by the owner. While a callback is null, its clicks still pass the 600 ms guard but do
     * nothing.
     */
    var onRemoveClick: ((GameBean)-> Unit)? = null
    var onItemClick: ((GameBean)-> Unit)? = null
    /**
     * Non-null only while acceleration time is ticking. convert creates and cancels it, and
     * setTimerCancel clears it.
     */
    var  timer : Timer? = null

    /**
     * After clearing, the rebind puts idle rows back to the idle label. If currentAcceleratorGame
     * still matches a row, binding that row starts a new timer.
     */
    fun setTimerCancel(){
        timer?.cancel()
        timer = null
        notifyDataSetChanged()
    }

    /**
     * Adapter position of the accelerated row at its last bind. -1 means no row is tracked.
     */
    var acceleratorPos = -1
    var acceleratorHolder: MyViewHolder? = null

    @SuppressLint("SetTextI18n")
    override fun convert(holder: MyViewHolder, item: GameBean) {
        holder.tvName.text = item.title
        // Type 0 gets the green normal-route style. Any other value gets the yellow VIP style.
        if (item.type == 0){
            holder.tvRoute.text = "国服|普通线路"
            holder.tvRoute.background = context.resources.getDrawable(R.drawable.shape_my_game_route_bg)
            holder.tvRoute.setTextColor(context.resources.getColor(R.color.color_70D891))
            val drawable = context.resources.getDrawable(R.drawable.my_game_route_more)
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // to its intrinsic size.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            holder.tvRoute.setCompoundDrawables(null,null,drawable,null)
        }else{
            holder.tvRoute.text = "美服|VIP线路"
            holder.tvRoute.background = context.resources.getDrawable(R.drawable.shape_my_game_route_foreign)
            holder.tvRoute.setTextColor(context.resources.getColor(R.color.color_C5AF1A))
            val drawable = context.resources.getDrawable(R.drawable.my_game_route_more_yellow)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            holder.tvRoute.setCompoundDrawables(null,null,drawable,null)
        }
        ImageLoaderUtils.loadImageWithRadius(holder.ivImage,item.thumb)
        holder.rvTag.apply {
            adapter = TagAdapter().apply {
                // At runtime, label must be an ArrayList, or this cast throws.
                setNewInstance(item.label as ArrayList<String>)
            }
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
        }
        // The flag is local to this bind and captured by the listener. Taps at 0 ms and 300 ms
        // invoke the callback once, and a tap at 700 ms invokes it again.
        var isSingleClickFl = false
        holder.flClick.setOnClickListener {
            MainScope().launch {
                if (isSingleClickFl) return@launch
                onItemClick?.invoke(item)
                isSingleClickFl = true
                delay(600)
                isSingleClickFl = false
            }

        }
        // Same 600 ms guard, tracked separately from the other clickable views.
        var isSingleClickDelete = false
        holder.clDelete.setOnClickListener {
            MainScope().launch {
                if (isSingleClickDelete) return@launch
                onRemoveClick?.invoke(item)
                isSingleClickDelete = true
                delay(600)
                isSingleClickDelete = false
            }

        }
        // The content card also opens the item, but its guard is separate from flClick's.
        var isSingleClickContent = false
        holder.clContent.setOnClickListener {
            MainScope().launch {
                if (isSingleClickContent) return@launch
                onItemClick?.invoke(item)
                isSingleClickContent = true
                delay(600)
                isSingleClickContent = false
            }

        }

        Log.e("packageName_10",BaseApplication.currentAcceleratorGame?.title.toString())

        // A single timer serves the whole list. It starts only when no timer exists and this row's
        // id matches the game being accelerated. Its position and holder are kept so later ticks
        // know which row to update.
        if (timer == null  && BaseApplication.currentAcceleratorGame != null
            && BaseApplication.currentAcceleratorGame?.id == item.id){
            Log.e("packageName_11",BaseApplication.currentAcceleratorGame!!.title.toString())
            // layoutPosition is saved so that each tick can tell whether this holder still shows
            // the accelerated row.
            acceleratorPos = holder.layoutPosition
            acceleratorHolder = holder
            timer = Timer().apply {
                // 创建一个定时任务
                schedule(object : TimerTask() {
                    override fun run() {
                        MainScope().launch {
                            withContext(Dispatchers.Main) {
                                val shown = acceleratorHolder
                                // A holder recycled to another position no longer matches, so
                                // nothing is drawn on it until the accelerated row is bound again.
                                if (shown != null && acceleratorPos == shown.layoutPosition) {
                                    // The speed icon is removed while the elapsed time is shown.
                                    shown.tvTime.setCompoundDrawables(null,null,null,null)
                                    shown.tvTime.text = TimeUtils.getCountDown(
                                        BaseApplication.accelerateTime
                                    ).toString()
                                }
                                // The counter advances on every tick, even when no row is drawn.
                                // The text shows the value before the increment, so the first tick
                                // shows the starting value.
                                BaseApplication.accelerateTime += 1;
                            }

                        }

                    }
                }, 0, 1000)
            }
        }else if (timer != null && BaseApplication.currentAcceleratorGame == null){
            // Acceleration has ended, so the timer stops and only this row is reset here. Other
            // rows reset when they are rebound through the last branch.
            timer?.cancel()
            timer = null
            acceleratorPos = -1;
            holder.tvTime.text = "加速";
            val drawable = context.resources.getDrawable(R.drawable.my_game_speed)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            holder.tvTime.setCompoundDrawables(drawable, null, null, null);
        }else if (timer != null && BaseApplication.currentAcceleratorGame?.id == item.id){
            // The accelerated row is bound again, maybe to another holder: later ticks draw there.
            acceleratorPos = holder.layoutPosition
            acceleratorHolder = holder
        }else{
            // This is the idle label for every row that is not being accelerated, including while
            // the timer runs for another row.
            holder.tvTime.text = "加速";
            val drawable = context.resources.getDrawable(R.drawable.my_game_speed)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            holder.tvTime.setCompoundDrawables(drawable, null, null, null);
        }


    }



    /**
     * This makes the base adapter build MyViewHolder, so convert gets the typed view fields.
     */
    override fun createBaseViewHolder(view: View): MyViewHolder {
        return MyViewHolder(view)
    }
    /**
     * Each view is looked up once per holder and reused on every bind.
     */
    inner class MyViewHolder(view: View) : BaseViewHolder(view){
        var ivImage = view.findViewById<ImageView>(R.id.iv_logo)
        var tvName = view.findViewById<TextView>(R.id.tv_name)
        var tvRoute = view.findViewById<TextView>(R.id.tv_route)
        var rvTag = view.findViewById<RecyclerView>(R.id.rv_tag)
        var clDelete = view.findViewById<ConstraintLayout>(R.id.cl_right)
        var clContent = view.findViewById<CardView>(R.id.cv_content)
        var flClick = view.findViewById<View>(R.id.fl_click)
        var tvTime = view.findViewById<TextView>(R.id.tv_time)
    }

}
