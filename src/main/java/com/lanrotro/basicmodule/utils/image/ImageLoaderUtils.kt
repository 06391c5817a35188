/*
 * Loads url images into an ImageView with Glide, either center-cropped with rounded corners or
 * circle-cropped, using a shared placeholder.
 */
package com.lanrotro.basicmodule.utils.image

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.lanrotro.basicmodule.R

object ImageLoaderUtils {
    fun loadImageWithRadius(iv: ImageView, url: String) {
        // This is 8dp in pixels: at density 2.75 it comes to 22. Cropping comes first so that the
        // corners round the final frame.
        val radius = (8 * iv.resources.displayMetrics.density).toInt()
        load(iv, url).transform(CenterCrop(), RoundedCorners(radius)).into(iv)
    }

    fun loadRoundImage(iv: ImageView, url: String) {
        load(iv, url).transform(CircleCrop()).into(iv)
    }

    /** The plain placeholder shows while the image loads and stays when it can't be loaded. */
    private fun load(iv: ImageView, url: String) =
        Glide.with(iv).load(url).placeholder(R.drawable.shape_placeholder).error(R.drawable.shape_placeholder)
}
