package com.lanrotro.basicmodule.utils.image

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

object ImageLoaderUtils {
    fun loadImageWithRadius(iv: ImageView, url: String) {
        val radius = (8 * iv.resources.displayMetrics.density).toInt()
        Glide.with(iv).load(url).transform(CenterCrop(), RoundedCorners(radius)).into(iv)
    }

    fun loadRoundImage(iv: ImageView, url: String) {
        Glide.with(iv).load(url).transform(CircleCrop()).into(iv)
    }
}
