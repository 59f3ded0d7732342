/*
 * Routes feed interaction events to the view model, feed navigator, tab navigator or content SDK,
 * depending on each event's runtime type. onInteraction is a single type-checked dispatch. Events
 * that carry a NavigationRequest go through handleNavigation, which updates analytics and
 * navigation state in the view model and then either opens an app CTA or passes the request to the
 * tab navigator. CTA and link navigation need a FragmentActivity context; with any other context
 * they only log an error. Event types that match no branch are ignored.
 */
package com.selrofen.feed.presentation.events

import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.selrofen.analytics.AnalyticsEvents
import com.selrofen.feed.domain.models.interaction.ActionKind
import com.selrofen.feed.domain.models.interaction.CategorySubscriptionInteraction
import com.selrofen.feed.domain.models.interaction.CloseInteraction
import com.selrofen.feed.domain.models.interaction.Interaction
import com.selrofen.feed.domain.models.interaction.Interaction2
import com.selrofen.feed.domain.models.interaction.InteractionData
import com.selrofen.feed.domain.models.interaction.InteractionData3
import com.selrofen.feed.domain.models.interaction.InteractionToggle
import com.selrofen.feed.domain.models.interaction.IndexInteraction
import com.selrofen.feed.domain.models.interaction.LikeInteractionData
import com.selrofen.feed.domain.models.interaction.ItemActionInteraction
import com.selrofen.feed.domain.models.interaction.ItemInteraction
import com.selrofen.feed.domain.models.interaction.NavigationEvent
import com.selrofen.feed.domain.models.interaction.NavigationInteraction
import com.selrofen.feed.domain.models.interaction.TapActionPayload
import com.selrofen.feed.presentation.data.ExitSource
import com.selrofen.feed.presentation.data.FeedScreenData
import com.selrofen.feed.presentation.navigation.FeedNavigator
import com.selrofen.feed.presentation.updateView.FeedUpdateEvent
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.selrofen.navigation.models.NavigationModel.NavigationRequest
import com.selrofen.navigation.tab.TabNavigator
import glance.content.sdk.ContentApi
import glance.internal.sdk.commons.analytics.WidgetEventTracker

/**
 * Apart from its four collaborators the class keeps no state, so the result of each call depends
 * only on the event, its arguments and these collaborators.
 */
class FeedEventListenerImpl(
    val tabNavigator: TabNavigator<NavigationRequest>,
    val feedViewModel: FeedViewModel,
    val feedNavigator: FeedNavigator,
    val contentSdk: ContentApi
) : FeedEventListener {

    override suspend fun onInteraction(
        event: InteractionData, context: Context?, widgetEventTracker: WidgetEventTracker?
    ) {
        // A when with is-checks takes the first branch that matches, so if an event's type matches
        // more than one branch, the earlier one handles it.
        when (event) {
            is NavigationInteraction -> event.navigationRequest?.let { handleNavigation(it, context, widgetEventTracker) }

            is NavigationEvent.CtaNavigation -> {
                // A safe cast gives null for a null context as well as for a non-activity context,
                // so both cases go to the log branch.
                val fragmentActivity = context as? FragmentActivity

                if (fragmentActivity != null) {
                    // The exit source is emitted only when navigation can go ahead, and it is
                    // emitted before the navigator is called.
                    feedViewModel.emitNavigationScreen(ExitSource.Cta)
                    feedNavigator.navigateToCta(fragmentActivity, event.cta)
                } else {
                    Log.e("FeedEventListener", "Context is not FragmentActivity")
                }
            }

            is NavigationEvent.LinkNavigation -> {
                // Same handling as the CTA branch, but with the Link exit source and the link
                // target.
                val fragmentActivity = context as? FragmentActivity
                if (fragmentActivity != null) {
                    feedViewModel.emitNavigationScreen(ExitSource.Link)
                    feedNavigator.navigateToLink(fragmentActivity, event.link)
                } else {
                    Log.e("FeedEventListener", "Context is not FragmentActivity")
                }
            }

            // Retry events
            is InteractionData3 -> feedViewModel.sendFeedInteractionEvent(FeedUpdateEvent.RetryEvent)

            // Close events
            is CloseInteraction -> feedNavigator.handleClose(event)

            // Item interactions
            is ItemInteraction -> feedViewModel.onItemSelected(event.item)
            is IndexInteraction -> feedViewModel.sendScreen(
                FeedScreenData(
                    event.index, 2
                )
            )

            is ItemActionInteraction -> {
                // If the index is null, the whole event is dropped, including Navigate actions
                // that never use the index.
                event.index?.let { itemId ->
                    when (event.actionKind) {
                        ActionKind.Navigate -> event.navigationRequest?.let { navRequest ->
                            handleNavigation(
                                navRequest, context, widgetEventTracker
                            )
                        }

                        // Builds the same FeedScreenData as IndexInteraction: the item's index
                        // paired with the constant 2.
                        ActionKind.Toggle -> feedViewModel.sendScreen(
                            FeedScreenData(
                                itemId,
                                2
                            )
                        )

                    }
                }
            }

            // Like/Unlike
            is LikeInteractionData -> {
                // The like is recorded first and then reflected in the like state. Next, the
                // dislike state for the same glanceId is cleared, and finally the change is
                // signalled by position.
                feedViewModel.sendFeedInteractionEvent(FeedUpdateEvent.LikeEvent(event))
                feedViewModel.updateLikeGlance(event)
                feedViewModel.updateDislikeGlance(
                    InteractionToggle(
                        event.glanceId, null
                    ).apply {
                        // The dislike toggle is built with a null second argument and isDisliked
                        // forced to false, so liking an item also clears any dislike on it.
                        isDisliked = false
                    })
                feedViewModel.likeAndDislikeStateUpdated(FeedEvent.ItemPositionEvent(event.position))
            }

            is InteractionToggle -> {
                // An InteractionToggle is always recorded as an UnlikeEvent before the dislike
                // state is updated.
                feedViewModel.sendFeedInteractionEvent(FeedUpdateEvent.UnlikeEvent(event))
                feedViewModel.updateDislikeGlance(event)
                feedViewModel.likeAndDislikeStateUpdated(FeedEvent.ItemIndexEvent(event.index))
                // When index is null, the steps below are skipped, but the update at the previous
                // step has already been sent.
                event.index?.let {
                    // The explicit == true treats a null flag as not disliked. For example, when
                    // isDisliked is null, the else branch runs and sends a second, null state
                    // update.
                    if (event.isDisliked == true) {
                        // A null payloadValue defaults to 0. For example, index 4 with no payload
                        // sends FeedScreenData(4, 0).
                        feedViewModel.sendScreen(
                            FeedScreenData(
                                it, event.payloadValue ?: 0
                            )
                        )
                    } else {
                        feedViewModel.likeAndDislikeStateUpdated(null)
                    }
                }
            }

            is Interaction -> feedNavigator.handleInteraction(event)
            is Interaction2 -> event.navigationRequest?.let { handleNavigation(it, context, widgetEventTracker) }
            is TapActionPayload -> event.navigationRequest?.let { handleNavigation(it, context, widgetEventTracker) }

            is CategorySubscriptionInteraction -> {
                // Nothing happens if categories() returns null, if no category has the event's id,
                // or if the matched category is not modifiable.
                contentSdk.categories()?.find {
                    it.id == event.categoryId
                }?.takeIf { it.isSubscriptionModifiable }?.let {
                    // The event's subscribe flag decides whether the category is subscribed or
                    // unsubscribed.
                    if (event.subscribe) contentSdk.subscribeCategory(event.categoryId)
                    else contentSdk.unsubscribeCategory(event.categoryId)
                }
            }

            else -> {}
        }
    }

    /**
     * Shared by every branch that carries a NavigationRequest; the tracker may be null, in which
     * case tracking calls are skipped.
     */
    suspend fun handleNavigation(
        request: NavigationRequest, context: Context?, tracker: WidgetEventTracker?
    ) {
        // These two updates run for every request, before the branch below, even when the context
        // is null and no navigation follows.
        feedViewModel.updateAnalytics(tracker)
        feedViewModel.onNavigationStart()

        // A request with an app CTA always goes through the view model. A Requested event is
        // tracked only when both analyticsData and a tracker are present.
        if (request.model.appCta != null) {
            request.analyticsData?.let { analyticsData ->
                tracker?.track(
                    AnalyticsEvents.Navigation.Requested(
                        currentScreen = analyticsData,
                    )
                )
            }
            feedViewModel.openCta(
                appCta = request.model.appCta,
                nType = request.source,
                ctaId = request.ctaConfig?.id,
                clickedLink = request.extras
            )
        } else {
            // With a null context no navigation happens, although the view model has already been
            // told that navigation started.
            context?.let {
                tabNavigator.navigate(request, it, analyticsTracker = tracker)
            }
        }
    }
}
