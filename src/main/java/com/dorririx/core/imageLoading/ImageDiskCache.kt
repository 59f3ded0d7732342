package com.dorririx.core.imageLoading

import com.bumptech.glide.load.engine.DiskCacheStrategy

enum class ImageDiskCache() {
    //writes all to disk
    ALL,

    //writes none to disk
    NONE,

    //writes source to disk
    DATA,

    //writes resource to disk
    RESOURCE,

    //alternative for above 2 and this is a default setting
    AUTOMATIC;
    companion object {
        /**
         * Maps each value onto the Glide DiskCacheStrategy of the same name; the exhaustive when
         * stops a new value compiling until it is mapped.
         */
        fun toDiskCacheStrategy(imageDiskCache: ImageDiskCache) : DiskCacheStrategy {
            return when (imageDiskCache) {
                ALL -> DiskCacheStrategy.ALL
                NONE -> DiskCacheStrategy.NONE
                DATA -> DiskCacheStrategy.DATA
                RESOURCE -> DiskCacheStrategy.RESOURCE
                AUTOMATIC -> DiskCacheStrategy.AUTOMATIC
            }
        }
    }
}
