/*
 * Reacts to state changes of the action bottom sheet. When the sheet reaches full expansion it
 * marks the fragment expanded, paints its view white and sends one expansion impression built from
 * the fragment's height ratio and scrollable flag. Any other state clears the expanded flag and
 * background, but only for sheets configured below full height. Slide offsets are ignored.
 */
package glance.ui.sdk.bubbles.views

import android.graphics.drawable.ColorDrawable
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import glance.sdk.analytics.eventbus.events.impression.CtaViewEvent
import glance.internal.sdk.commons.util.JsonSerializer
import glance.ui.sdk.ColorIds

class ActionBottomSheetCallback(private val fragment: ActionBottomFragment) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            fragment.isExpanded = true
            fragment.view?.background = ColorDrawable(fragment.resources.getColor(ColorIds.white))
            val initialPosition = fragment.heightRatio
            val expandable = fragment.scrollable
            // The impression id is keyed by the "glanceId" argument, falling back to the literal
            // string "glanceId" when arguments or the entry are missing.
            val impressionId  = fragment.getEventBus().getImpressionId(fragment.arguments?.getString("glanceId")?: "glanceId")
            val type = "CTA_VIEW_EXPANDED"
            val ctaViewEvent =  CtaViewEvent(type,initialPosition, expandable, impressionId = impressionId)
            val requestBody = JsonSerializer.toJson(ctaViewEvent, true)
            // This runs on every transition into STATE_EXPANDED, so collapsing and re-expanding
            // sends another impression.
            fragment.sendImpression(requestBody,"CTA_VIEW_IMPRESSION")

        } else if (fragment.heightRatio < 1) {
            // This means that design description dosen't have 100% of bottom sheet
            fragment.isExpanded = false
            // With heightRatio of 1 or more this branch is skipped, so isExpanded and the white
            // background persist through later states.
            fragment.view?.background = null
        }
    }
}
