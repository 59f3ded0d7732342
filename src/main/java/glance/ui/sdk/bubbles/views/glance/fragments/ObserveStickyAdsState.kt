/*
 * Maps each sticky ads state to a height change of the container root between zero and 65 dp. It
 * is registered against the view lifecycle, so updates stop when the view is destroyed.
 */
package glance.ui.sdk.bubbles.views.glance.fragments

import glance.internal.sdk.commons.CommonsConstants
import glance.render.sdk.extensions.animateHeightFromTo
import glance.ui.sdk.feed.sticky.ads.StickyAdsHeaderState

/**
 *  Observes sticky ads header state & applies vertical animation of header view on display/removal
 */
internal fun GlanceFragment.observeStickyAdsState() {
    feedPresenter.stickyAdsState().observe(viewLifecycleOwner) { newState ->
        val headerState = newState?.headerState
        val animate = newState?.animate
        // Skips the update when the fragment has no context.
        val context = context ?: return@observe
        val containerHeightInPixels = CommonsConstants.dpToPx(context, 65)

        headerState?.let {
            // For example, HIDDEN with animate true goes from full height to 0 over 400 ms; a null
            // or false animate gives duration 0.
            val (fromHeight, toHeight, duration) = when (headerState) {
                StickyAdsHeaderState.HIDDEN -> Triple(
                    containerHeightInPixels, 0, if (animate == true) 400L else 0L
                )
                StickyAdsHeaderState.EXPANDED -> Triple(
                    0, containerHeightInPixels, if (animate == true) 600L else 0L
                )
            }
            containerBinding?.root?.animateHeightFromTo(fromHeight, toHeight, duration)
        }
    }
}
