package com.dorririx.behold.sdk.libraries.common

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads a remote image into a view. */
object ImageLoader {
    fun loadImage(view: ImageView, url: String) {
        Glide.with(view).load(url).into(view)
    }
}
