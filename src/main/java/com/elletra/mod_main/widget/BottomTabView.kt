/*
 * Custom tab bar. setData rebuilds the items from titles and two icon arrays, and
 * setOnItemSelected(position) repaints the icon and text colour of every item. The listener
 * overload stores a callback that runs after a tap has repainted the items. Calling
 * setOnItemSelected(position) directly never invokes the callback.
 */
package com.elletra.mod_main.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.elletra.mod_main.databinding.ViewMainBottomBinding

/** Bottom tab bar: one icon-over-title item per title, equal widths, in view_main_bottom's ll_tab. */
class BottomTabView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val binding = ViewMainBottomBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * icons and texts are filled in title order, so index i matches item i and the icon arrays.
     */
    private val icons = ArrayList<ImageView>()
    private val texts = ArrayList<TextView>()
    private var selectedIcons = IntArray(0)
    private var unselectedIcons = IntArray(0)
    private var listener: ((Int) -> Unit)? = null

    /**
     * Both icon arrays need at least titles.size entries, since they are read by the same index;
     * the first item starts selected.
     */
    fun setData(titles: Array<String>, selectedIcons: IntArray, unselectedIcons: IntArray) {
        this.selectedIcons = selectedIcons
        this.unselectedIcons = unselectedIcons
        // Clearing first lets setData be called again without stacking items.
        binding.llTab.removeAllViews()
        icons.clear()
        texts.clear()
        // 24 dp in pixels, e.g. 72 at density 3.
        val size = (24 * resources.displayMetrics.density).toInt()
        titles.forEachIndexed { i, title ->
            val item = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                setOnClickListener {
                    setOnItemSelected(i)
                    this@BottomTabView.listener?.invoke(i)
                }
            }
            val iv = ImageView(context)
            val tv = TextView(context).apply {
                text = title
                textSize = 11f
                gravity = Gravity.CENTER
            }
            item.addView(iv, LinearLayout.LayoutParams(size, size))
            item.addView(tv)
            binding.llTab.addView(item, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
            icons.add(iv)
            texts.add(tv)
        }
        setOnItemSelected(0)
    }

    fun setOnItemSelected(position: Int) {
        // A position outside the items leaves all of them unselected.
        for (i in icons.indices) {
            val selected = i == position
            icons[i].setImageResource(if (selected) selectedIcons[i] else unselectedIcons[i])
            texts[i].setTextColor(Color.parseColor(if (selected) "#00ECB7" else "#999999"))
        }
    }

    /**
     * Holds only one callback; a later call replaces it.
     */
    fun setOnItemSelected(listener: (Int) -> Unit) {
        this.listener = listener
    }
}
