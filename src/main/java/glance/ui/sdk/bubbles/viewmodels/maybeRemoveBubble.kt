package glance.ui.sdk.bubbles.viewmodels

import glance.content.sdk.model.bubbles.BubbleProperties
import glance.ui.sdk.bubbles.models.BubbleGlance

// Posts the bubble for removal: a sponsored bubble whose id doesn't start with "gma" when any
// active glance is a video, any other bubble when every active glance is a video.
private fun BubbleViewModel.maybeRemoveBubble(
    bubble: BubbleProperties,
    activeGlances: List<BubbleGlance>?
) {
    // Posts at most once: the first video glance found returns immediately.
    if (bubble.isSponsored) {
        if (!bubble.id.startsWith("gma", true)) {
            activeGlances?.forEach { glance ->
                contentApi.getGlanceEntity(glance.glanceId)?.let {
                    if (it.isVideo()) {
                        bubblePropertiesLiveData.postValue(bubble)
                        return
                    }
                }
            }
        }
    } else {
        // A null list never posts; an empty list passes the loop below and posts.
        activeGlances ?: return
        activeGlances.forEach { glance ->
            val glanceEntity = contentApi.getGlanceEntity(glance.glanceId)
            if (glanceEntity == null || !glanceEntity.isVideo()) {
                // A single missing or non-video glance entity keeps the bubble.
                return
            }
        }
        bubblePropertiesLiveData.postValue(bubble)
    }
}
