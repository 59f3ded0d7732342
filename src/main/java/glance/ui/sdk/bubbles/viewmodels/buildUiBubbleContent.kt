/*
 * Builds one bubble's UI content: it loads the stored content through the sponsored or the regular
 * store lookup, pairs each glance with its interaction record, maps each pair through
 * BubbleGlanceMapper and returns the mapped list with the stored properties. When no glances come
 * out, it reports an "empty_bubble" failure event in a background coroutine and still returns the
 * empty content.
 */
package glance.ui.sdk.bubbles.viewmodels

import android.os.Bundle
import glance.content.sdk.model.bubbles.BubbleProperties
import glance.content.sdk.model.GlanceInteraction
import glance.internal.content.sdk.analytics.SdkFailureEvent
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.util.NetworkUtil
import glance.ui.sdk.bubbles.mappers.BubbleGlanceMapper
import glance.ui.sdk.bubbles.models.BubbleContent
import glance.ui.sdk.bubbles.models.BubbleGlance
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

suspend fun BubbleViewModel.buildUiBubbleContent(bubble: BubbleProperties): BubbleContent {
    val bubbleContent = if (bubble.isSponsored) {
        store.getSponsoredBubbleContent(bubble, peekGlanceId)
    } else {
        store.getBubbleContent(bubble, peekGlanceId)
    }
    val bubbleGlances =  ArrayList<BubbleGlance>()
    bubbleContent.glances.forEach { glance ->
        var interactionData :GlanceInteraction ?=null
        try {
          // find returns the first record with a matching glanceId, or null when none matches.
          interactionData = liveInteractionData.find {
           it.glanceId == glance.glanceId
          }
        }catch (exe:Exception){
            Logger.info("Got Null Pointer Exception inside findGlanceInteractionData")
        }
        bubbleGlances.add(
            BubbleGlanceMapper.map(
                glance,
                bubble,
                interactionData
            )
        )
    }
    if(bubbleGlances.isEmpty()) {
        // Any exception while building the event is only logged, so an empty bubble still returns
        // its content.
        try {
            val bundle = Bundle()
            bundle.putString("bubbleId", bubble.id)
            bundle.putBoolean("isSponsored", bubble.isSponsored)
            Logger.info("sendEmptyBubbleEvent : Bubble Glances is Empty $bundle")
            val sdkFailureEvent =
                SdkFailureEvent(bundle, "empty_bubble", NetworkUtil.getNetworkType())
            // The send is launched and not awaited, so returning the content never waits on it.
            GlobalScope.launch(ioContext) {
                sendSDKFailureEvent(sdkFailureEvent)
            }
        }catch (exe:Exception){
            Logger.info("Got exception inside sendEmptyBubbleEvent ${exe.localizedMessage}")
        }
    }
    return BubbleContent(properties = bubbleContent.properties, bubbleGlances = bubbleGlances)
}
