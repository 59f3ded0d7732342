/*
 * Dispatches a click to one of two actions chosen by the integer kind, casting the untyped target
 * and payload to the types that action needs. Kind 0 forwards the click to an optional listener
 * and then dismisses a tooltip container. Any other kind undoes a dislike on a bubble glance
 * through the controller, posting events and resetting its views.
 */
package glance.ui.sdk.utils

import android.view.View
import com.google.gson.JsonObject
import glance.internal.sdk.commons.util.JsonSerializer
import glance.ui.sdk.bubbles.models.BubbleGlance
import glance.ui.sdk.view.controller.impl.LikeDislikeControllerImpl

/**
 * The kind, target and payload must agree: a mismatched pair makes the casts below throw
 * ClassCastException at click time.
 */
internal class ClickHandler(private val kind: Int, private val target: Any?, private val payload: Any?): View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val target = target as View.OnClickListener?
                val payload = payload as TooltipContainerView
                target?.onClick(v)
                payload.dismiss()
            }
            else -> {
                val target = target as LikeDislikeControllerImpl
                val payload = payload as BubbleGlance
                target.handleDislikeButtonAction(payload)
                target.eventBus
                    .glanceDislikeOption(
                        payload.glanceId,
                        JsonSerializer.serialize(JsonObject().apply { addProperty("dislikeDialogDismiss", "dislike_undo") }, true)
                    )
                target.likeDislikeHandler.setUndoVisible(true)
                target.binding?.dislikeOptionsView?.visibility = View.GONE
                OfflineTracker.reset()
                target.binding?.dislikeButton?.isChecked = false
                target.viewModel.apply {
                    notifyVisibilityChanged(false)
                    val currentGlanceId = currentGlanceId
                    // The second dislike event is sent only when the view model has a current
                    // glance id.
                    if (currentGlanceId != null) {
                        target.eventBus
                            .glanceDislike(currentGlanceId, false)
                    }
                }
            }
        }
    }
}
