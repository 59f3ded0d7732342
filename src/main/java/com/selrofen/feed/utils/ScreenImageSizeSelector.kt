package com.selrofen.feed.utils

import glance.internal.sdk.config.ScreenInfo
import glance.internal.sdk.transport.rest.api.model.Image
import glance.internal.sdk.transport.rest.api.model.SupportedImageSize

/**
 * An implementation to select image based on screen size
 */
class ScreenImageSizeSelector(private val screenInfo: ScreenInfo) : ImageSizeResolver {

    /**
     * Resolves along the lines of following:
     *  1. From supported images choose the image which slightly closest to screen width
     *  2. If supported images do not have any image close to screen width, choose image which has
     *     closest width to screen
     *  3. If supported images is null or empty, return null
     *
     * @param image The input image
     *
     * @param closenessThreshold If an image not wider than the screen and within
     * closenessThreshold of its width is not found then select the widest one not wider than the screen
     *
     * @return The resolved image size
     */
    override fun resolve(image: Image?, closenessThreshold: Int): SupportedImageSize? {
        // An empty or null list yields null rather than indexing into it.
        return image?.supportedImages?.takeIf {
            it.isNotEmpty()
        }?.let { supportedImages ->
            var result = supportedImages[0]
            // The first image for which this returns true is chosen. If none does, the widest
            // image tracked in result is used, which stays the first image if nothing replaces it.
            // With screen 1080, threshold 100 and widths [720, 1000], 720 becomes result and 1000
            // (80 short) is returned.
            supportedImages.find { supportedImage ->
                if (supportedImage.width <= screenInfo.width) {
                    if ((screenInfo.width - supportedImage.width) > closenessThreshold) {
                        if (supportedImage.width >= result.width) {
                            result = supportedImage
                        }
                        false
                    } else {
                        true
                    }
                } else {
                    // Images wider than the screen are skipped and never become result.
                    false
                }
            } ?: result
        }
    }
}
