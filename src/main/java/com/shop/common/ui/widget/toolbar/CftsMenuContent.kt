/*
 * Renders the toolbar crown button inside a click-engagement tracker whose action is
 * "play_and_win_clicked". The constructor holds the shared view model and a caller label. The
 * tracker's block adds event properties from both, then the icon's click dispatches onCftsClick
 * before triggering logging.
 */
package com.shop.common.ui.widget.toolbar

import androidx.compose.runtime.Composable
import com.shop.common.api.ProductActions
import com.shop.common.api.shared.SharedViewModel
import com.shop.common.ui.widget.DrawableIcons
import com.shop.common.ui.widget.events.TrackEngagementEvent
import com.shop.common.ui.widget.events.addEventProperty
import com.shop.common.ui.widget.events.triggerLogging

class CftsMenuContent(
    private val sharedViewModel: SharedViewModel,
    private val calledFrom: String
) {
    @Composable
    operator fun invoke(
        actions: ProductActions
    ) {
        TrackEngagementEvent(
            context = "header",
            eventType = "click",
            action = "play_and_win_clicked",
            sessionId = sharedViewModel.sessionId,
            source = sharedViewModel.cartId
        ) {
            addEventProperty("utm_src", sharedViewModel.utmSource)
            addEventProperty("user_id", sharedViewModel.userId)
            addEventProperty("gp_id", sharedViewModel.deviceId)
            addEventProperty("utm_medium", sharedViewModel.utmMedium)
            addEventProperty("glanceId", sharedViewModel.utmMedium)
            addEventProperty("card_source", sharedViewModel.cardSource)
            // The calledFrom label from the constructor lets the same header button be logged with
            // the context of whichever screen built it.
            addEventProperty("background_context", calledFrom)
            // onCftsClick runs first and triggerLogging second, so logging happens only after the
            // action has been dispatched without throwing.
            IconAction(
                iconId = DrawableIcons.ic_s_crown,
                description = "CFTs",
                onClick = {
                    actions.onCftsClick()
                    triggerLogging()
                }
            )
        }
    }
}
