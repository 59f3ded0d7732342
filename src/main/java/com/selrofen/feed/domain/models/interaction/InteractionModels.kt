package com.selrofen.feed.domain.models.interaction

import com.selrofen.navigation.models.NavigationModel.NavigationRequest

/** A dislike toggled on a glance (null: no state given), with the item's index and the payload its tap sends (FeedEventListenerImpl),
 * and the like the glance keeps after it (null: not liked). */
data class InteractionToggle(val glanceId: String, var isDisliked: Boolean?, var index: Int? = null, val payloadValue: Int? = null, val isLiked: Boolean? = null) : InteractionData

/** A like toggled on a glance, with the screen it came from, its position in the feed and its like count after the tap (null: none known). */
data class LikeInteractionData(val glanceId: String, val source: String?, val isLiked: Boolean?, val position: Int = 0, val count: Long? = null) : InteractionData

/** What an item's action does: open its navigation request, or toggle the item. */
enum class ActionKind { Navigate, Toggle }

/** A tap on the item at [index] that does [actionKind]. */
class ItemActionInteraction(val index: Int?, val actionKind: ActionKind, val navigationRequest: NavigationRequest? = null) : InteractionData

/** A tap that opens a navigation request (a CTA, a tab, a deep link). */
class NavigationInteraction(val navigationRequest: NavigationRequest?) : InteractionData

/** A widget's interaction that opens its navigation request. */
class Interaction2(val navigationRequest: NavigationRequest?) : InteractionData

/** A tap action's payload: its navigation request. */
class TapActionPayload(val navigationRequest: NavigationRequest?) : InteractionData

/** A tap that leaves the feed for a glance's CTA page or a link. */
sealed class NavigationEvent : InteractionData {
    class CtaNavigation(val cta: glance.ui.sdk.navigation.cta.CtaNavigation) : NavigationEvent()
    class LinkNavigation(val link: String) : NavigationEvent()
}

/** A retry of the feed (an error view's button). */
object InteractionData3 : InteractionData

/** A close of the feed. */
object CloseInteraction : InteractionData

/** A tap on an item that names its action ([item]). */
class ItemInteraction(val item: String?) : InteractionData

/** A tap on the item at [index]. */
class IndexInteraction(val index: Int) : InteractionData

/** A category's follow button: subscribe to it or not. */
class CategorySubscriptionInteraction(val categoryId: String, val subscribe: Boolean) : InteractionData
