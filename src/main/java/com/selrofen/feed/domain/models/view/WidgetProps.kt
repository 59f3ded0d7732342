package com.selrofen.feed.domain.models.view

/** What a widget's image shows: the url of its asset. */
class WidgetProps(val imageUrl: String)

object WidgetPropsFactory {
    /** The props of an image [asset] (a path, or a full url) served from [baseUrl] (null: the asset's own url). */
    fun create(asset: String, baseUrl: String?): WidgetProps =
        WidgetProps(if (baseUrl == null || asset.contains("://")) asset else baseUrl.trimEnd('/') + "/" + asset.trimStart('/'))
}
