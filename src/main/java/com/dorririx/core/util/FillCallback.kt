package com.dorririx.core.util

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.transition.Transition

/** Hears how an image load ended. */
interface FillCallback {
    fun onSuccess(resource: Any, transition: Transition<*>?)
    fun onFailed(errorDrawable: Drawable?)
}
