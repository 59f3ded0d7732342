/*
 * Starts Glide loads on the application context and delivers the image as a Bitmap or Drawable to
 * a FillCallback through BitmapTarget or DrawableTarget. Each function builds RequestOptions from
 * the optional transformation, the center-crop flag and the placeholder resource, picks a target
 * size, and loads the path into its target. Only the drawable variant maps an ImageDiskCache to a
 * Glide disk cache strategy.
 */
package com.dorririx.core.imageLoading

import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.dorririx.core.util.ContextHelper
import com.dorririx.core.util.FillCallback

fun applyBitmapRequest(
    transform: Transformation<Bitmap>?,
    centerCrop: Boolean,
    placeHolder: Int,
    path: Any?,
    height: Int,
    width: Int,
    onFinished: FillCallback?
) {
    // Using the application context means the load is not tied to an activity's lifecycle.
    val appContext = ContextHelper.applicationContext
    val request = Glide.with(appContext)
        .asBitmap()
    val options = RequestOptions().apply {
        dontAnimate()
        transform?.let {
            this.transform(it)
        }
        if (centerCrop)
            this.centerCrop()
        // Only a positive resource id is applied, so passing 0 means no placeholder.
        if (placeHolder > 0)
            this.placeholder(placeHolder)
    }
    request.apply(options).load(path)

    // Both dimensions must be positive to be used: width 300 with height 0 falls back to
    // SIZE_ORIGINAL for both, so the image loads at its source size.
    val size = if (height > 0 && width > 0) {
        Pair(width, height)
    } else {
        Pair(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
    }
    val drawableTarget = BitmapTarget(size.component1(), size.component2(), onFinished)
    request.into(drawableTarget)
}

fun applyDrawableRequest(
    transform: Transformation<Bitmap>?,
    centerCrop: Boolean,
    placeHolder: Int,
    diskCacheStrategy: ImageDiskCache,
    height: Int,
    width: Int,
    path: Any?,
    onFinished: FillCallback?
) {
    val appContext = ContextHelper.applicationContext
    val request = Glide.with(appContext)
    val options = RequestOptions().apply {
        transform?.let {
            this.transform(it)
        }
        if (centerCrop)
            this.centerCrop()
        if (placeHolder > 0)
            this.placeholder(placeHolder)
        // The bitmap request sets no disk cache strategy, so this is the only place an
        // ImageDiskCache choice takes effect.
        this.diskCacheStrategy(ImageDiskCache.toDiskCacheStrategy(diskCacheStrategy))

    }

    //check size if its zero or less load in original dimension
    val size = if (height > 0 && width > 0) {
        Pair(width, height)
    } else {
        Pair(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
    }
    val target = DrawableTarget(size.component1(), size.component2(), onFinished)
    request.asDrawable()
        .apply(options)
        .load(path)
        .into(target)
}
