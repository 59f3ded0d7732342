/*
 * Internal enum with two constants, Top and Bottom, visible only inside this module.
 */
package com.selrofen.feed.domain.models.modifier

internal enum class SponsoredLabelPosition {
    Top, Bottom

}
