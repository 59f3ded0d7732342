/*
 * Forwards confirmation-screen and install-redirect analytics to AnalyticsManager, with each call
 * launching a fire-and-forget coroutine on the injected dispatcher. Callers neither wait for nor
 * observe the logging, and a null payload still launches a coroutine but logs nothing.
 */
package glance.appinstall.feed.analytics

import glance.internal.content.sdk.analytics.AnalyticsManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class OciAnalyticsEventEmitterImpl(
    private val analytics: AnalyticsManager,
    private val scope: CoroutineDispatcher
) : OciAnalyticsEventEmitter {

    /**
     * Copies every field from the data unchanged except feedPartnerId, which is always sent as the
     * fixed value glance_content.
     */
    override fun logConfirmationScreenEvent(cfScreenAnalyticsData: ConfirmationScreenAnalyticsData?) {
        // The coroutine is launched in GlobalScope, so it is not cancelled along with any caller's
        // lifecycle.
        GlobalScope.launch(scope) {
            cfScreenAnalyticsData?.let { data ->
                analytics.logConfirmationScreenEvent(
                    cardId = data.cardId,
                    displayName = data.displayName,
                    carouselIndexInFeed = data.carouselIndexInFeed,
                    carouselTabId = data.carouselTabId,
                    carouselTabName = data.carouselTabName,
                    feedPartnerId = "glance_content",
                    slotsPerView = data.slotsPerView,
                    clickedCarouselIndexInFeed = data.clickedCarouselIndexInFeed
                )
            }
        }
    }

    override fun appPackageInstallRedirectedEvent(
        installRedirectedAnalyticsData: InstallRedirectedAnalyticsData?
    ) {
        GlobalScope.launch(scope) {
            // Only the card id, display name, carousel index and button state are passed on.
            installRedirectedAnalyticsData?.let { data ->
                analytics.logInstallRedirectedEvent(
                    cardId = data.cardId, displayName = data.displayName, carouselIndexInFeed = data.carouselIndexInFeed, buttonState = data.buttonState
                )
            }
        }
    }
}
