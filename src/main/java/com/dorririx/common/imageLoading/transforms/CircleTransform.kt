/*
 * Crops images to a circle for Glide and gives every instance one cache identity: the fixed ID
 * feeds the disk cache key and hashCode, and equals treats any two instances as equal.
 */
package com.dorririx.common.imageLoading.transforms

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/** Crops an image to the circle inscribed in the requested size. */
class CircleTransform : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray())
    }

    override fun equals(other: Any?) = other is CircleTransform

    override fun hashCode() = ID.hashCode()

    private companion object {
        // Changing this string changes the key of every circle-cropped result, so results cached
        // on disk under the old string are no longer found.
        const val ID = "com.dorririx.common.imageLoading.transforms.CircleTransform"
    }
}
