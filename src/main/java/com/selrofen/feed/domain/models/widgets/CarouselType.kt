/*
 * Lists the carousel kinds: article, video, image, or UNSPECIFIED.
 */
package com.selrofen.feed.domain.models.widgets

enum class CarouselType {
    UNSPECIFIED,
    ARTICLE,
    VIDEO,
    IMAGE
}
