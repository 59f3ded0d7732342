/*
 * Adapts a Glide bitmap load at a fixed width and height to a FillCallback, forwarding a failure
 * with its error drawable and a success with the bitmap and transition; with a null callback both
 * results are dropped.
 */
package com.dorririx.core.imageLoading

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.dorririx.core.util.FillCallback

class BitmapTarget(
    width: Int,
    height: Int,
    private val onFinished: FillCallback?
) : SimpleTarget<Bitmap>(width, height) {
    override fun onLoadFailed(errorDrawable: Drawable?) {
        onFinished?.onFailed(errorDrawable)
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            onFinished?.onSuccess(resource, transition)
    }
}
