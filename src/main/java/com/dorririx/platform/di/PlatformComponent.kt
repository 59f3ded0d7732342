package com.dorririx.platform.di

import com.dorririx.common.utils.ReportingUtils
import com.dorririx.platform.domain.usecases.UseCaseFactory
import com.dorririx.reporting_api.CrashReporter
import android.app.Application
import android.content.Context
import com.dorririx.analytics_api.abstractions.AnalyticsManager
import com.dorririx.analytics_imp.AnalyticsManagerImp
import com.dorririx.analytics_imp.db.EventStoreHelper
import com.dorririx.core_di_holder.DiComponent
import com.dorririx.common.config.RevampConfig
import com.dorririx.common.utils.util.KeyboardVisibilityListener
import com.dorririx.lib_common.resourceProvider.ResourceProvider
import com.dorririx.platform.base.wrapper.PlatformWrapper
import com.dorririx.platform.appInit.AppInitProvider
import com.dorririx.platform.live.paywall.di.PaywallModule
import com.dorririx.platform.share.ShareIntentProvider
import com.dorririx.surface.lockscreenInjector.appcomp.LsPlatformWrapper
import com.dorririx.platform.live.languageSelection.LanguageSelectionApi
import javax.inject.Provider
import com.dorririx.platform.live.page.domain.PollViewerLogger
import com.dorririx.platform.live.page.presentation.liveviews.header.data.dao.PollAnsweredDao
import com.dorririx.platform.live.page.presentation.liveviews.header.data.dao.PollAnsweredPrefsDao
import com.dorririx.dorririx_core_live.abstractions.LiveEventsLogger
import com.dorririx.dorririx_core_live.datalayer.agora.LiveClientDataSource
import com.dorririx.analytics_api.data.events.CustomEvent
import com.dorririx.common.live.invite.StreamInvite
import com.dorririx.core.analytics.loggers.LiveDebugEventsLogger
import com.dorririx.core.feature_registry.di.FeatureRegistriesComponent
import com.dorririx.core.feature_registry.di.FeatureRegistriesComponentHolder
import com.dorririx.creation_api.abstractions.CreationConfigManager
import com.dorririx.creation_api.abstractions.UserCreationConfig

class PlatformComponent(private val application: Application) : DiComponent {
    private val shareIntentProvider by lazy { ShareIntentProvider(application) }

    fun shareIntentProvider(): ShareIntentProvider = shareIntentProvider

    private val dataComponent by lazy { DataComponent() }
    private val productTileComponent by lazy { ProductTileComponent() }

    fun dataComponent(): DataComponent = dataComponent
    fun productTileComponent(): ProductTileComponent = productTileComponent

    /** The live screens' events go to the app's log (tag DorririxTracker) and wait in the analytics store for the upload. */
    private val analyticsManager: AnalyticsManager by lazy { AnalyticsManagerImp(EventStoreHelper.get(application)) }

    fun analyticsManager(): AnalyticsManager = analyticsManager

    private val appInit by lazy { AppInitProvider() }

    /** The live container's app init (the live settings' fetch). */
    val appInitProvider: Provider<AppInitProvider?> = Provider { appInit }

    private val resourceProvider by lazy { ResourceProvider(application) }

    fun resourceProvider(): ResourceProvider = resourceProvider

    private val revampConfig by lazy { RevampConfig() }

    fun revampConfig(): RevampConfig = revampConfig

    /** The lock-screen host's side of the live screens (share, paywall, billboard, selfie, cached coins). */
    private val platformWrapper: PlatformWrapper by lazy { LsPlatformWrapper().apply { initialize(application) } }

    fun platformWrapper(): PlatformWrapper = platformWrapper

    /** The host's own keyboard for the live screens' text fields: this host has none, so they use the system keyboard. */
    private val keyboardListener by lazy { KeyboardVisibilityListener() }

    fun provideKeyboardListener(): KeyboardVisibilityListener = keyboardListener

    /** The paywall sheet's use case. */
    val paywallModule by lazy { PaywallModule() }

    /** The request board's use cases (its coin deduction). */
    private val useCases by lazy { UseCaseFactory() }

    fun getUseCaseFactory(): UseCaseFactory = useCases

    fun getCrashReporter(): CrashReporter = ReportingUtils.reporter

    /** What the live feed hands its product tiles (the tiles' part of the graph). */
    fun commerceTilesListener(): ProductTileComponent = productTileComponent

    /** The host app the live screens are injected into, as the live page's listener reaches it. */
    fun lockScreenInjector(): PlatformWrapper = platformWrapper

    /** The language prompt's saves: the codes picked, in preferences `dorririx_prefs` (`live_languages`). */
    private val languageApi by lazy {
        LanguageSelectionApi { picked ->
            application.getSharedPreferences("dorririx_prefs", Context.MODE_PRIVATE).edit()
                .putString("live_languages", picked.joinToString(",") { it.code }).apply()
        }
    }

    fun languageSelectionApi(): LanguageSelectionApi = languageApi

    private val sessionManager by lazy { LiveSessionManager() }

    fun liveSessionManager(): LiveSessionManager = sessionManager

    private val mediaManager by lazy { LiveMediaManager(application) }

    fun liveMediaManager(): LiveMediaManager = mediaManager

    private val eventsLogger by lazy { LiveEventsLogger() }

    /** The live engine's event log the live pages hand their realtime client. */
    fun liveEventsLogger(): LiveEventsLogger = eventsLogger

    private val clientDataSource by lazy { LiveClientDataSource() }

    /** The live pages' realtime client (one for the app). */
    fun liveClientDataSource(): LiveClientDataSource = clientDataSource

    private val pollLogger by lazy { PollViewerLogger(analyticsManager) }

    /** The stream poll's events (the viewer's side). */
    fun pollViewerLogger(): PollViewerLogger = pollLogger

    private val pollAnswers by lazy { PollAnsweredPrefsDao(application) }

    /** The polls the viewer answered. */
    fun pollAnsweredDao(): PollAnsweredDao = pollAnswers

    /** The stream's product tiles repository (the product tiles' part of the graph). */
    fun getProductTileRepository() = productTileComponent.getProductTileRepository()

    /** Where the trailer previews' clips were stopped, shared by their players. */
    private val videoDataBinding by lazy { com.dorririx.platform.live.page.presentation.liveviews.VideoDataBinding() }

    fun provideVideoDataBinding() = videoDataBinding

    /** The viewer's stage requests' debug events, to the live analytics. */
    private val debugEventsLogger = object : LiveDebugEventsLogger {
        override fun logInviteUpdated(invite: StreamInvite?) = logInvite("invite_updated", invite)

        override fun logInviteHidden(invite: StreamInvite?) = logInvite("invite_hidden", invite)

        private fun logInvite(name: String, invite: StreamInvite?) =
            analyticsManager.logEvent(CustomEvent(name, "live_debug", buildMap {
                invite?.let { put("invite_id", it.id); put("state", it.state); it.streamId?.let { id -> put("stid", id) } }
            }))
    }

    fun liveDebugEventsLogger(): LiveDebugEventsLogger = debugEventsLogger

    /** The viewer's creation settings: streams v2 as the live settings give it. */
    val creationConfigManager = object : CreationConfigManager {
        override val userCreationConfig: UserCreationConfig
            get() = UserCreationConfig((FeatureRegistriesComponentHolder.getFeatureRegistries() as FeatureRegistriesComponent)
                .liveFeatureRegistry().streamsV2Feature.isEnabled())
    }
}
