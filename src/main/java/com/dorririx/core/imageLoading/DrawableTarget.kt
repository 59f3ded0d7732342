/*
 * Glide target for Drawable loads of a given size that hands the outcome to an optional
 * FillCallback: onFailed gets the error drawable, onSuccess the drawable and its transition, and
 * with no callback results are discarded.
 */
package com.dorririx.core.imageLoading

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.dorririx.core.util.FillCallback

class DrawableTarget(
    width: Int,
    height: Int,
    private val onFinished: FillCallback?
) : SimpleTarget<Drawable>(width, height) {
    override fun onLoadFailed(errorDrawable: Drawable?) {
        onFinished?.onFailed(errorDrawable)
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            onFinished?.onSuccess(resource, transition)
    }
}
