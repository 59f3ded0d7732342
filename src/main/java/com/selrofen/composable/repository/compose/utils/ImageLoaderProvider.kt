package com.selrofen.composable.repository.compose.utils

import android.content.Context
import coil.ImageLoader

/** The app's one Coil image loader, built on first use over the application context. */
object ImageLoaderProvider {
    @Volatile
    private var loader: ImageLoader? = null

    @JvmStatic
    fun getImageLoader(context: Context): ImageLoader =
        loader ?: synchronized(this) {
            loader ?: ImageLoader.Builder(context.applicationContext).crossfade(true).build().also { loader = it }
        }

    @JvmStatic
    fun imageLoader(context: Context): ImageLoader = getImageLoader(context)
}
