package com.selrofen.feed.utils;

import glance.internal.sdk.transport.rest.api.model.Image;
import glance.internal.sdk.transport.rest.api.model.SupportedImageSize;

/**
 * Both the image and its slot index are passed, so the chosen size may differ by slot for the same
 * image.
 */
public interface ImageSizeResolver {
    /**
     * Picks the supported size to use for the given image.
     */
    SupportedImageSize resolve(Image image, int slotIndex);
}
