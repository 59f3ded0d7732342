/*
 * Names two presentation modes; @Keep stops code shrinkers from removing or renaming them.
 */
package com.selrofen.feed.domain.models.widgets

import androidx.annotation.Keep

@Keep
enum class PresentationStrategy {
    Fullscreen,

    Discrete
}
