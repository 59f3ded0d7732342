package glance.ui.sdk

import glance.render.sdk.config.ConfigValues
import glance.render.sdk.config.RewardUiSettings
import glance.render.sdk.webBridges.CoinRewardBridgeFactory
import glance.render.sdk.webBridges.PreferencesJsBridgeFactory
import glance.render.sdk.webBridges.RewardBridgeFactory
import glance.sdk.feature_registry.FeatureRegistry
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * What the UI SDK's web screens (the rewards page) take from its started graph: the UI config, the
 * reward settings, the feature registry, the dispatchers and the page bridges' factories.
 */
class ActivityBoardProvider private constructor(component: UiComponentImpl) {

    class Config(val configStore: ConfigValues, val rewardUISettings: RewardUiSettings, val featureRegistry: FeatureRegistry)

    class CoroutineContexts(val ioCoroutineContext: CoroutineContext, val mainCoroutineContext: CoroutineContext)

    private val module = component.renderConfig

    val config = Config(
        module.provideGeneralPrefs(),
        RewardUiSettings(module.generalPrefs.preferences),
        module.provideFeatureRegistry()
    )
    val coroutineContexts = CoroutineContexts(Dispatchers.IO, Dispatchers.Main)
    val rewardJsBridgeFactory = RewardBridgeFactory()
    val coinRewardJsBridgeFactory = CoinRewardBridgeFactory()
    val prefJsBridgeFactory = PreferencesJsBridgeFactory(module.provideContext())

    companion object {
        /** Over the UI SDK's graph, which its start made (the screens ask once the SDK is up). */
        @JvmStatic
        fun get(): ActivityBoardProvider = ActivityBoardProvider(SdkInjector.getInjector())
    }
}
