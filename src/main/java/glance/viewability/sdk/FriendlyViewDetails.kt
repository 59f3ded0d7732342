/*
 * Pairs a possibly overlapping view with an optional obstruction reason and free-text details; all
 * three fields are nullable.
 */
package glance.viewability.sdk

import android.view.View

data class FriendlyViewDetails(
    val friendlyView: View?,
    val friendlyObstructionReasons: FriendlyObstructionReasons?,
    val obstructionDetails: String?
) {
    enum class FriendlyObstructionReasons {
        VIDEO_CONTROLS,
        CLOSE_AD,
        NOT_VISIBLE,
        OTHER
    }
}
