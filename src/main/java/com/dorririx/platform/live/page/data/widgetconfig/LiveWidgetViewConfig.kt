package com.dorririx.platform.live.page.data.widgetconfig

import com.google.gson.annotations.SerializedName
import com.dorririx.platform.live.commerceTiles.domain.dataModels.ProductModel
import com.dorririx.common.live2.rtmmodel.RtmMessage
import com.dorririx.platform.live.fomo.data.Fomo
import com.dorririx.platform.live.pitara.presentation.model.PitaraInfoModel
import com.dorririx.platform.navigation.presentation.callback.NavigationItemCallback
import com.dorririx.platform.navigation.data.widgetconfig.WidgetConfigState

/**
 * A live stream of the feed as its page and the widgets over it take it: the stream ([storyDet]), its creator
 * ([userDet]) and its products as last shown ([product]).
 */
open class LiveWidgetViewConfig : WidgetConfigState {
    var storyDet: LiveStoryDet? = null
    var userDet: LiveUserDet? = null
    var product: ProductModel? = null

    /** The live tab the stream is shown in, the page's look, the chat's first comments and the suggested comments. */
    var liveTab: String? = null
    var uiConfig: LiveUiConfig? = null
    var initialComments: List<RtmMessage>? = null
    var suggestedComments: List<String>? = null

    /** The stream's view while it shows the stream. */
    var viewCallback: NavigationItemCallback? = null
}

/** How a stream's page looks: the tab it is in, and whether it has a back button. */
data class LiveUiConfig(val tabType: String? = null, val showBackButton: Boolean? = null)

/** A stream's display switches. */
data class LiveFeatureFlags(@SerializedName("fitToScreen") val fitToScreen: Boolean? = null) {
    fun isFitToScreen() = fitToScreen == true
}

/** The stream's details as the live backend gives them. */
data class LiveStoryDet(
    @SerializedName("streamId") val streamId: String? = null,
    @SerializedName("channelId") val channelId: String? = null,
    @SerializedName("commerceMeta") val commerceMeta: CommerceMeta? = null,
    @SerializedName("isCommerceEnabled") val isCommerceEnabled: Boolean? = null,
    @SerializedName("bannerAdEnabled") val bannerAdEnabled: Boolean? = null,
    @SerializedName("bannerAdUrl") val bannerAdUrl: String? = null,
    @SerializedName("featureFlags") private val flags: LiveFeatureFlags? = null,
    @SerializedName("pitara") private val pitara: PitaraInfoModel? = null,
    @SerializedName("trustStripEnabled") val trustStripEnabled: Boolean? = null,
    @SerializedName("sellerVerified") val sellerVerified: Boolean? = null,
    @SerializedName("amaEnabled") val amaEnabled: Boolean? = null,
    @SerializedName("amaCost") val amaCost: Long? = null,
    @SerializedName("status") private val status: String? = null,
    @SerializedName("hostName") private val hostName: String? = null,
) {
    /** A stream is live until it is done (recorded). */
    fun isLiveStream() = status != "done"

    fun getId() = streamId

    fun getHostName() = hostName

    fun isBannerAdEnabled() = bannerAdEnabled == true

    fun getFeatureFlags() = flags

    fun getPitaraInitialModel() = pitara

    fun isTrustStripEnabled() = trustStripEnabled == true

    fun isSellerVerified() = sellerVerified == true
}

/** The stream's shop extras: the fomo (limited-time coupons) widget's data. */
data class CommerceMeta(@SerializedName("fomo") val fomo: Fomo? = null)

/** The stream's creator. */
data class LiveUserDet(@SerializedName("id") val id: String? = null)
