package glance.ui.sdk.bubbles.viewmodels

import android.net.Uri
import glance.ui.sdk.bubbles.models.BubbleGlance

internal fun getBackgroundImageLocalUriTask(
    bubbleGlance: BubbleGlance,
    bubbleViewModel: BubbleViewModel,
    glanceId: String
): Uri? {
    // Type 32 is used when the glance has a peek image, type 1 otherwise and as fallback
    val uri = if (bubbleGlance.peekImage == null) {
        bubbleViewModel.contentApi.getLocalUri(1, glanceId)
    } else {
        bubbleViewModel.contentApi.getLocalUri(32, glanceId)
    }
    // This returns null only when the type 1 lookup yields nothing; without a peek image, type 1
    // is queried twice.
    return if (uri == null) {
        bubbleViewModel.contentApi.getLocalUri(1, glanceId)
    } else {
        uri
    }
}
