package com.dorririx.platform.live.page.data.widgetconfig

import com.google.gson.annotations.SerializedName
import com.dorririx.platform.live.commerceTiles.domain.dataModels.ProductModel
import com.dorririx.platform.live.fomo.data.Fomo
import com.dorririx.platform.navigation.data.widgetconfig.WidgetConfigState

/**
 * A live stream of the feed as its page and the widgets over it take it: the stream ([storyDet]), its creator
 * ([userDet]) and its products as last shown ([product]).
 */
open class LiveWidgetViewConfig : WidgetConfigState {
    var storyDet: LiveStoryDet? = null
    var userDet: LiveUserDet? = null
    var product: ProductModel? = null
}

/** The stream's details as the live backend gives them. */
data class LiveStoryDet(
    @SerializedName("streamId") val streamId: String? = null,
    @SerializedName("channelId") val channelId: String? = null,
    @SerializedName("commerceMeta") val commerceMeta: CommerceMeta? = null,
    @SerializedName("isCommerceEnabled") val isCommerceEnabled: Boolean? = null,
)

/** The stream's shop extras: the fomo (limited-time coupons) widget's data. */
data class CommerceMeta(@SerializedName("fomo") val fomo: Fomo? = null)

/** The stream's creator. */
data class LiveUserDet(@SerializedName("id") val id: String? = null)
