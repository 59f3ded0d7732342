/*
 * Invoking this marks the rating helper's time interval as elapsed by setting its shared flag to
 * true.
 */
package glance.ui.sdk.bubbles.views

import glance.ui.sdk.bubbles.playstorerating.util.PlayStoreRatingHelper
import kotlin.jvm.internal.Lambda

object StartTimeIntervalAction : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        PlayStoreRatingHelper.timeIntervalElapsed = true
    }
}
