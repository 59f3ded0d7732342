/*
 * Holds one current peek session, built either from a launch intent's extras in handleIntent or
 * from a bubble glance in openBubble, and cleared by closeAll. getCallbacks turns the session into
 * CTA arguments, using defaults when the session or its config is missing, and adds beacon macro
 * data filled from the global SDK. Both build paths pass glance config through applyGlanceConfig,
 * so config fields are set the same way either way. Getters return null or defaults until one of
 * the build methods has run.
 */
package glance.ui.sdk.navigation

import android.content.Intent
import glance.content.sdk.model.Peek
import glance.content.sdk.model.PeekGlanceConfig
import glance.internal.content.sdk.beacons.BeaconData
import glance.internal.sdk.commons.util.NetworkUtil
import glance.render.sdk.config.ConfigValues
import glance.sdk.GlanceController
import glance.sdk.GlanceSdkRegistry
import glance.sdk.analytics.eventbus.EventBus
import glance.sdk.analytics.eventbus.events.session.Mode
import glance.ui.sdk.bubbles.models.BubbleGlance

internal class PeekSessionStoreImpl(
    private val glanceAnalyticsManager: EventBus,
    private val uiConfigStore: ConfigValues,
) : NavigationHub {

    /**
     * The only state; each build replaces it whole and closeAll sets it to null.
     */
    private var session: PeekSessionInfo? = null

    override fun getRouter(): PeekSessionInfo? = session

    /**
     * Does nothing when glance is null or the current session already has a peek, so a session
     * holding a peek is never overwritten by a bubble.
     */
    override fun openBubble(glance: BubbleGlance?) {
        // Without a peek in the current session, build a new session from the bubble
        if (session?.peek == null && glance != null) {
            session = PeekSessionInfo.Builder().apply {
                // Source, event id and initial flag come from the session being replaced, so a
                // peek-less session from handleIntent keeps them; with no prior session they are
                // null.
                source = session?.source
                glanceId = glance.glanceId
                glanceEventId = session?.glanceEventId
                isInitialGlance = session?.isInitialGlance
                peek = glance.peek
                isSponsored = glance.isSponsored
                applyGlanceConfig(this,
                    PeekGlanceConfig(
                        glance.isSponsored,
                        glance.backPressDestination,
                        glance.ctaViewConfig,
                        glance.canShowKeyBoard,
                        glance.bubbleId,
                        glance.isFeatureBank,
                        glance.isPlaystoreCampaign
                    )
                )
                // Session mode comes from the event bus for this glance, whereas handleIntent
                // always records Mode.DEFAULT.
                unlockAnalyticsData = UnlockAnalyticsData(
                    glance.glanceId,
                    glance.backPressDestination,
                    GlanceSdkRegistry.eventBus.impressionId,
                    glanceAnalyticsManager.getSessionMode(glance.glanceId),
                    glanceAnalyticsManager.getSessionId()
                )
            }.build()
        }
    }

    override fun getUnlockAnalyticsData(): UnlockAnalyticsData? = session?.unlockAnalyticsData

    /**
     * Defaults when the session or its config is missing: height 1f, fullscreen only when
     * explicitly true, removeTopPadding true. Keyboard needs both the global setting and a session
     * that does not forbid it, where null counts as allowed; e.g. global allowed and
     * keyboardAllowed null gives true. peekFromLs is always true.
     */
    override fun getCallbacks(): CtaArguments = CtaArguments(
        session?.glanceId,
        session?.ctaViewConfig?.height ?: 1f,
        session?.ctaViewConfig?.isFullScreen == true,
        session?.peek?.isSdkBoundUrls.toBoolean(),
        session?.peek?.isCtaLoading?.openUrlCta?.customCtaLoader,
        uiConfigStore.isKeyboardAllowed && (session?.keyboardAllowed != false),
        false,
        session?.source,
        hideCrossIcon = session?.ctaViewConfig?.hideCrossIcon.toBoolean(),
        removeTopPadding = session?.ctaViewConfig?.removeTopPadding ?: true,
        isDraggable = session?.ctaViewConfig?.isDraggable.toBoolean(),
        canShowTitle = session?.ctaViewConfig?.canShowTitle.toBoolean(),
        macroData = BeaconData.BeaconDataBuilder().beaconData.apply {
            // The SDK instance is cast to GlanceController for the gpid, sdk info and demo label.
            gpid = with(GlanceSdkRegistry.glanceSdk as GlanceController) { configStore.gpid }
            glanceId = session?.glanceId.orEmpty()
            sourceId = "90807"
            // The impression id is looked up only when a glance id exists, otherwise it is empty.
            impressionId = session?.glanceId?.let { glanceAnalyticsManager.getImpressionId(it) }
                .orEmpty()
            // Macro data is built fresh on every call, so timestamp and network type reflect the
            // moment getCallbacks runs.
            timestamp = System.currentTimeMillis()
            sdkInfo = (GlanceSdkRegistry.glanceSdk as GlanceController).sdkInfo.getInfo()
            networkType = NetworkUtil.getNetworkType()
            demoLabel = (GlanceSdkRegistry.glanceSdk as GlanceController).getDemoLabel()
        },
        false,
        peekFromLs = true,
        localAssetPath = session?.peek?.isCtaLoading?.openUrlCta?.localAssetPath
    )

    override fun closeAll() {
        session = null
    }

    /**
     * Returns null and leaves the session untouched when the intent has no extras; otherwise the
     * old session is fully replaced, so keys missing from the extras become null or defaults.
     */
    override fun handleIntent(intent: Intent): Unit? = intent.extras?.run {
        session = PeekSessionInfo.Builder().apply {
            source = getString("peekSource")
            glanceId = getString("glanceId")
            glanceEventId = getLong("glanceStartedEventId", -1L)
                .let {
                    if (it == -1L) GlanceSdkRegistry.eventBus.eventId else it
                }
            // getBoolean gives false when the key is absent.
            isInitialGlance = getBoolean("peeked_from_ls")
            // A failed read, or a value that is not a Peek, leaves peek null instead of throwing.
            peek = try {
                getSerializable("deeplink_peek_data") as? Peek
            } catch (ex: Exception) {
                null
            }
            applyGlanceConfig(
                this,
                try {
                    // Same guard for the card config; when it is null, applyGlanceConfig sets no
                    // config fields.
                    getParcelable("deeplink_peek_card_config")
                } catch (ex: Exception) {
                    null
                }
            )
            // The card config is read again here, and any exception drops the whole unlock
            // analytics data to null.
            unlockAnalyticsData = try {
                UnlockAnalyticsData(
                    getString("glanceId"),
                    getParcelable<PeekGlanceConfig>("deeplink_peek_card_config")?.backPressDestination,
                    GlanceSdkRegistry.eventBus.impressionId,
                    Mode.DEFAULT.name,
                    glanceAnalyticsManager.getSessionId()
                )
            } catch (ex: Exception) {
                null
            }
        }.build()
    }

    private companion object {
        /**
         * Copies every config field onto the builder only when a config is given; with null the
         * builder keeps whatever it already had.
         */
        fun applyGlanceConfig(
            builder: PeekSessionInfo.Builder,
            peekGlanceConfig: PeekGlanceConfig?
        ) {
            with(builder) {
                peekGlanceConfig?.let {
                    isSponsored = it.isSponsored
                    backPressDestination = it.backPressDestination
                    ctaViewConfig = it.ctaViewConfig
                    keyboardAllowed = it.isKeyboardAllowed
                    bubbleId = it.bubbleId
                    isFeatureBankWorthy = it.isFeatureBankWorthy
                    playStoreCampaign = it.playStoreCampaign
                }
            }
        }
    }
}
