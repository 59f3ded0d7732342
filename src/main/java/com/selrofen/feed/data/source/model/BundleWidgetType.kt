/*
 * Pairs each bundle widget kind with its snake_case name string.
 */
package com.selrofen.feed.data.source.model

enum class BundleWidgetType(val apiName: String) {
    BUNDLE_CAROUSEL("bundle_carousel"),
    BUNDLE_GRID("bundle_grid"),
    BUNDLE_CATEGORY("bundle_category");

    companion object
}
