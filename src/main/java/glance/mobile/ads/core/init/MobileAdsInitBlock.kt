/*
 * Reads the mobile ads config on the store adapter's dispatcher. Then, for each of the InMobi and
 * Google SDK configs that shouldInitialize approves for this trigger, it starts that source's
 * loader initialization in its own coroutine in the caller's scope.
 */
package glance.mobile.ads.core.init

import glance.mobile.ads.model.AdSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MobileAdsInitBlock(
    private val initializer: MobileAdsInitializerImpl,
    private val trigger: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val storeAdapter = initializer.storeAdapter
        val mobileAdsConfig =
            storeAdapter.dispatcherManager.withDispatcher {
                storeAdapter.store.mobileAdsConfig
            }
        val sdks = mobileAdsConfig.sdks
        if (initializer.shouldInitialize(trigger, sdks.inmobiSdkConfig)) {
            // This is launched rather than awaited, so invoke does not wait for either SDK, and
            // the two initializations can run concurrently.
            scope.launch {
                initializer.adUnitDataSource.loaderFor(AdSource.INMOBI)
                    .initialize(trigger, sdks.inmobiSdkConfig)
            }
        }
        if (initializer.shouldInitialize(trigger, sdks.googleSdkConfig)) {
            scope.launch {
                initializer.adUnitDataSource.loaderFor(AdSource.GMA)
                    .initialize(trigger, sdks.googleSdkConfig)
            }
        }
    }
}
