/*
 * Pairs each bundle image layout with a width:height aspect ratio string.
 */
package com.selrofen.feed.data.source.model

enum class BundleImagesAspectRatio(val ratio: String) {
    IMAGE_TYPE_CAROUSEL("16:9"),
    IMAGE_TYPE_GRID("1:1");

    companion object
}
