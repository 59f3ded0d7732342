package com.selrofen.home.data.source.nudge

import com.selrofen.home.data.models.nudge.NudgeResult
import glance.internal.sdk.config.KeepScreenOnCfg
import glance.sdk.feature_registry.FeatureRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The keep-screen-on nudge's state. While the config (`glance.keep.screen.on`) enables it, the home keeps the screen on
 * (Kept) until the user has been idle for the inactivity timeout, then the timer has Expired; each activity restarts it.
 */
class KeepScreenOnDataSource(private val featureRegistry: FeatureRegistry) {
    private val state = MutableStateFlow<NudgeResult.BannerNudge?>(null)
    private var scope: CoroutineScope? = null
    private var timer: Job? = null

    fun bannerState(): MutableStateFlow<NudgeResult.BannerNudge?> = state

    fun observe(): StateFlow<NudgeResult.BannerNudge?> = state

    fun config(): KeepScreenOnCfg = KeepScreenOnCfg.Defaults.fromSerializedConfig(featureRegistry.isKeepScreenOnEnabled.defaultValue)

    /** The timers run in [scope] (the engine's, while the home shows its nudges). */
    fun attach(scope: CoroutineScope) {
        this.scope = scope
    }

    /** The user is there: keeps the screen on and restarts the inactivity timer (nothing while the config is off). */
    fun keep() {
        val scope = scope ?: return
        if (config().enabled != true) return
        timer?.cancel()
        timer = scope.launch { KeepScreenOnTimerLambda(this@KeepScreenOnDataSource, INACTIVITY_TIMEOUT)(this) }
    }

    /** Lets the screen go off; a state of Off only once the nudge has run. */
    fun release() {
        timer?.cancel()
        timer = null
        if (state.value != null) state.value = NudgeResult.BannerNudge.Off
    }

    private companion object {
        /** Five idle minutes, as the lock screen's own inactivity detector waits. */
        const val INACTIVITY_TIMEOUT = 5 * 60_000L
    }
}
