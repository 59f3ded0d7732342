package com.selrofen.feed.presentation.navigation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.selrofen.feed.domain.models.interaction.CloseInteraction
import com.selrofen.feed.domain.models.interaction.Interaction
import com.selrofen.navigation.models.NavigationModel.NavigationRequest
import com.selrofen.navigation.tab.TabNavigator
import glance.internal.sdk.commons.analytics.WidgetEventTracker
import glance.ui.sdk.navigation.cta.CtaDestination
import glance.ui.sdk.navigation.cta.CtaNavigation

/** Where the feed's taps lead (FeedEventListenerImpl): a glance's CTA page, a link, the feed's close. */
interface FeedNavigator {
    fun navigateToCta(activity: FragmentActivity, cta: CtaNavigation)
    fun navigateToLink(activity: FragmentActivity, link: String)
    fun handleClose(event: CloseInteraction)
    fun handleInteraction(event: Interaction)
}

/**
 * The feed's navigator: a CTA page opens on the feed's CTA destination ("Peek", the sheet over the feed); a link, or a
 * request's target, opens in the app that views it; a close leaves the feed's activity ([host]).
 */
class FeedNavigatorImpl(
    private val ctaDestination: CtaDestination,
    private val host: () -> FragmentActivity?,
) : FeedNavigator, TabNavigator<NavigationRequest> {
    override fun navigateToCta(activity: FragmentActivity, cta: CtaNavigation) {
        ctaDestination.navigate(cta)
    }

    override fun navigateToLink(activity: FragmentActivity, link: String) {
        view(activity, link)
    }

    override fun handleClose(event: CloseInteraction) {
        host()?.finish()
    }

    override fun handleInteraction(event: Interaction) {
        Log.w(TAG, "no route for $event")
    }

    override suspend fun navigate(request: NavigationRequest, context: Context, analyticsTracker: WidgetEventTracker?) {
        (request.ctaConfig?.target ?: request.extras)?.let { view(context, it) }
    }

    private fun view(context: Context, link: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            Log.w(TAG, "no app views $link", e)
        }
    }

    private companion object {
        const val TAG = "FeedNavigator"
    }
}
