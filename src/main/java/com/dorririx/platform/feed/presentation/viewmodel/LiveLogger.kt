package com.dorririx.platform.feed.presentation.viewmodel

import com.dorririx.analytics_api.abstractions.AnalyticsManager
import com.dorririx.common.user.UserSession
import com.dorririx.core.analytics.AnalyticsEvent
import com.dorririx.core.util.AppSession
import com.dorririx.core.gson.GsonParser
import com.dorririx.platform.di.PlatformComponent
import com.dorririx.platform.di.PlatformComponentHolder
import com.dorririx.platform.live.productdetail.data.dtomodel.SelectedProductVariantModel
import com.dorririx.platform.live.productdetail.domain.model.PdpEngagementModel
import com.dorririx.platform.live.productdetail.domain.model.PdpImpressionModel

/** The live page's events that the sheets it hosts log (the variant sheet's), through the live analytics manager. */
class LiveLogger {
    private val analyticsManager: AnalyticsManager by lazy {
        (PlatformComponentHolder.holder.componentProvider ?: throw NullPointerException()).invoke().let { it as PlatformComponent }.analyticsManager()
    }

    /** The tracker of the page's own click and impression events. */
    fun analyticsTracker(): AnalyticsManager = analyticsManager

    /** The app session the page's events belong to. */
    fun session(): AppSession = AppSession.getInstance()

    /** The signed-in viewer the events are about. */
    val userDetails: UserSession get() = UserSession.getInstance()

    /** Where the page was opened from, and the parameters the page adds to each of its events; set by the page. */
    var source: String? = null
    var commonParams: Map<String, String?>? = null

    fun sourceParam(): Pair<String, String?> = "source" to source

    private fun log(category: String, action: String, productId: String?, productName: String?, variantId: String?, extra: Map<String, Any?>) =
        analyticsManager.logEvent(AnalyticsEvent(category, SCREEN, GsonParser.toJson(commonParams.orEmpty() + sourceParam() + extra), action, "live", SCREEN, productId, productName, variantId))

    fun trackViewVariantSelectContainer(productId: String, productName: String, chid: String, crid: String, stid: String,
                                        productTrayExpanded: Boolean?, cardPosition: Int?) =
        log("impression", "variant_select_container", productId, productName, null,
            mapOf("chid" to chid, "crid" to crid, "stid" to stid, "productTrayExpanded" to productTrayExpanded, "cardPosition" to cardPosition))

    fun trackClickVariantSelectedProduct(selectedVariant: SelectedProductVariantModel?, chid: String, crid: String, stid: String,
                                         productTrayExpanded: Boolean?, cardPosition: Int?) =
        log("click", "variant_selected", selectedVariant?.productId, selectedVariant?.productName, selectedVariant?.variant?.variantId,
            mapOf("chid" to chid, "crid" to crid, "stid" to stid, "variant" to selectedVariant?.variant?.variantName,
                "productTrayExpanded" to productTrayExpanded, "cardPosition" to cardPosition))

    private fun logPdp(category: String, action: String, model: PdpEngagementModel, extra: Map<String, Any?> = emptyMap()) =
        log(category, action, model.productId, model.productName, null, mapOf("chid" to model.channelId, "crid" to model.creatorId,
            "stid" to model.streamId, "variant" to model.selectedVariant) + extra)

    fun logPdpViewed(model: PdpImpressionModel) =
        log("impression", "pdp_viewed", model.productId, model.productName, null, mapOf("chid" to model.channelId,
            "crid" to model.creatorId, "stid" to model.streamId, "source" to model.source, "srcPage" to model.srcPage))

    fun sendPdpEventCloseBackButton(model: PdpEngagementModel) = logPdp("click", "pdp_close", model)

    fun sendPdpEventVariantDropdown(model: PdpEngagementModel) = logPdp("click", "pdp_variant_dropdown", model)

    fun sendPdpEventBuyNow(model: PdpEngagementModel) = logPdp("click", "pdp_buy_now", model)

    fun logAddToCart(model: PdpEngagementModel, success: Boolean) = logPdp("click", "pdp_add_to_cart", model, mapOf("success" to success))

    /** The AMA sheet's send: whether it went through, at what cost and balance, and the question's id. */
    fun logAmaQuestionSent(creatorId: String?, streamId: String?, coinBalance: Long, success: Boolean, cost: Long?, questionId: String?) =
        log("click", "ama_question_sent", null, null, null, mapOf("crid" to creatorId, "stid" to streamId,
            "coin_balance" to coinBalance, "success" to success, "cost" to cost, "ama_id" to questionId))

    /** A text the moderation turned back. */
    fun logCommentModeration(creatorId: String?, streamId: String?, message: String) =
        log("impression", "comment_moderation", null, null, null, mapOf("crid" to creatorId, "stid" to streamId, "message" to message))

    /** A guest joined with the name they gave (the guest name pop-up). */
    fun logGuestNameSubmit(name: String) = log("click", "guest_name_submit", null, null, null, mapOf("name" to name))

    private companion object {
        const val SCREEN = "live_page"
    }
}
