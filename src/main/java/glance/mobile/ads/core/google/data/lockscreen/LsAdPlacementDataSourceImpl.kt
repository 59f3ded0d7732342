/*
 * Passes a lockscreen placement's ad and ad-unit update flows straight through from the
 * LockscreenRepository and starts loads through that repository. loadAd does nothing without an
 * internet connection. Otherwise it asks LockscreenAdStateSource for the placement's state and
 * hands that state's AdUnitConfig to the repository only when the state is enabled.
 */
package glance.mobile.ads.core.google.data.lockscreen

import glance.internal.sdk.commons.util.ConnectivityUtils
import glance.mobile.ads.core.AdContent
import glance.mobile.ads.core.data.lockscreen.LockScreenSource
import glance.mobile.ads.core.data.lockscreen.LockscreenRepository
import glance.mobile.ads.core.lockscreen.LockscreenAdStateSource
import glance.mobile.ads.core.logger.AdLogger
import glance.mobile.ads.core.models.AdEvent
import glance.mobile.ads.core.models.AdUnitConfig
import glance.mobile.ads.model.AdPlacement
import kotlinx.coroutines.flow.Flow

internal class LsAdPlacementDataSourceImpl (
    private val placement: AdPlacement,
    private val lockscreenRepository: LockscreenRepository,
    private val logger: AdLogger,
    private val lsAdsHelper: LockscreenAdStateSource
) : LockScreenSource {

    /**
     * Declared as a getter, so each read calls getAdUpdates again instead of caching one flow.
     */
    override val adUpdates: Flow<AdEvent>
        get() = lockscreenRepository.getAdUpdates()

    override val adUnitUpdates: Flow<AdContent>
        get() = lockscreenRepository.getAdUnitUpdates()

    override fun release() {
        lockscreenRepository.release()
    }
    override suspend fun loadAd() {
        if (!ConnectivityUtils.isInternetConnectedStatic()) {
            return
        }
        launchIfLsAdsEnabled(placement) { adUnitConfig ->
            logger.logLoad(placement, adUnitConfig.request)
            lockscreenRepository.handleLoadedAd(adUnitConfig)
        }
    }

    /**
     * Runs block only when the state is non-null, enabled and carries a config. An enabled state
     * without a config is logged as missing content, and a null or disabled state is skipped
     * silently.
     */
    private suspend fun launchIfLsAdsEnabled(placement: AdPlacement, block: suspend (AdUnitConfig) -> Unit) {
        val adState = lsAdsHelper.getLockscreenAdState(placement)
        if (adState?.isEnabled == true) {
            val adUnitConfig = adState.adUnitConfig
            if (adUnitConfig != null) {
                block(adUnitConfig)
            } else {
                logger.logMissingAdContent(placement)
            }
        }
    }
}
