/*
 * Shows the Play Store rating dialog for a use case only when the helper reports the user
 * eligible, the network is not offline and the activity is not finishing. Like, share and
 * web-trigger show it at once on the UI thread; the time-interval case waits for enough cards.
 */
package glance.ui.sdk.bubbles.views

import glance.internal.sdk.commons.DeviceNetworkType
import glance.internal.sdk.commons.util.NetworkUtil
import glance.render.sdk.PlayStoreDialogUseCaseType
import glance.ui.sdk.bubbles.playstorerating.util.PlayStoreRatingHelper

class RatingEventObserver(private val activity: BubblesActivity) : (PlayStoreDialogUseCaseType) -> Unit {
    override fun invoke(item: PlayStoreDialogUseCaseType) {

        val featureRegistry = activity.featureRegistry
        val uiConfigStore = activity.uiConfigStore

        if (PlayStoreRatingHelper.isEligible(featureRegistry, uiConfigStore) && NetworkUtil.getNetworkType().name != DeviceNetworkType.OFFLINE.name && !activity.isFinishing) {
            when (item) {
                PlayStoreDialogUseCaseType.LIKE,
                PlayStoreDialogUseCaseType.SHARE,
                PlayStoreDialogUseCaseType.WEB_TRIGGER -> activity.runOnUiThread { PlayStoreRatingHelper.show(activity, item) }

                PlayStoreDialogUseCaseType.TIME_INTERVAL -> {
                    // Time-interval shows the dialog only when a rating is pending and cardsSeen
                    // has reached totalCards, for example 5 of 5. The flag and the count are reset
                    // first, so later ticks do nothing until ratingPending is set again.
                    if (PlayStoreRatingHelper.ratingPending
                        && PlayStoreRatingHelper.cardsSeen >= PlayStoreRatingHelper.cardsFor(activity.featureRegistry).totalCards) {
                            PlayStoreRatingHelper.ratingPending = false
                            PlayStoreRatingHelper.cardsSeen = 0
                            activity.runOnUiThread { PlayStoreRatingHelper.show(activity, item) }
                    }
                }


                else -> {}
            }
        }
    }
}
