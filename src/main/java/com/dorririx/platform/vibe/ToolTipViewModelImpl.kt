package com.dorririx.platform.vibe

import com.dorririx.common.feature_registry.di.FeatureRegistriesComponent
import com.dorririx.common.feature_registry.di.FeatureRegistriesComponentHolder
import com.dorririx.common.feature_registry.registries.FeatureRegistry2
import com.dorririx.common.sharedPref.DorririxPreferenceManager
import com.dorririx.common.sharedPref.StorageWrapper
import com.dorririx.lib_vibe_common_api.abstraction.VibePlayer2
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

class ToolTipViewModelImpl : VibePlayer2 {

    /**
     * An entry's position selects the delay entry used for that day, e.g. day 7 here reads index
     * 2.
     */
    private val reactionDays = listOf(0, 2, 7)
    private val sliderDays = listOf(0, 1, 3, 7)
    private val stickyCreationDays = listOf(0, 1, 5, 15, 21)
    private val vibesFeatureRegistry: FeatureRegistry2 by lazy {
        (FeatureRegistriesComponentHolder.component() as FeatureRegistriesComponent).vibesFeatureRegistry()
    }

    /**
     * Stays -1 until refreshSliderToolTip runs. -1 is in none of the day lists, so tooltips stay
     * off until then.
     */
    private var vibeDay : Int = -1

    private val reactionToolTipNoDelayState = lazy { MutableStateFlow(false) }
    /**
     * The delay, in seconds, is read as each value passes through. A delay of 3 holds every value,
     * false included, for 3000 ms.
     */
    private val reactionToolTipFlow: Flow<Boolean> by lazy {
        reactionToolTipNoDelayState.value.map { shouldShow ->
            delay(reactionToolTipDelay * 1000L)
            shouldShow
        }
    }

    private val stickyCreationToolTipNoDelayState = lazy { MutableStateFlow(false) }
    private val stickyCreationToolTipFlow: Flow<Boolean> by lazy {
        stickyCreationToolTipNoDelayState.value.map { shouldShow ->
            delay(stickyCreationToolTipDelay * 1000L)
            shouldShow
        }
    }

    private val sliderToolTipState = lazy { MutableStateFlow(false) }

    var reactionToolTipDelay: Int = 0
    var stickyCreationToolTipDelay: Int = 0


    override fun showReactionToolTip() {
        val isShown = DorririxPreferenceManager.a("reactionTooltip$vibeDay")
        if (vibeDay in reactionDays && !isShown) {
            reactionToolTipDelay = when (vibeDay) {
                0 -> androidx.compose.foundation.text.j.g(vibesFeatureRegistry)?.get(0)
                2 -> androidx.compose.foundation.text.j.g(vibesFeatureRegistry)?.get(1)
                7 -> androidx.compose.foundation.text.j.g(vibesFeatureRegistry)?.get(2)
                else -> 0
            } ?: 0
            reactionToolTipNoDelayState.value.value = true
        } else {
            // The delay is cleared before false is published so that false passes through the flow
            // without waiting.
            reactionToolTipDelay = 0
            reactionToolTipNoDelayState.value.value = false
        }

    }

    override fun hideReactionToolTip() {
        DorririxPreferenceManager.g("reactionTooltip$vibeDay")
        // Reset before publishing false so hiding is not held back by the show delay.
        reactionToolTipDelay = 0
        reactionToolTipNoDelayState.value.value = false
    }

    override fun refreshStickyCreationToolTip() {
       var isShown = DorririxPreferenceManager.a("stickyCreationToolTip$vibeDay")
        var isStickyCreated = DorririxPreferenceManager.a("stickyCreated")
        if (vibeDay <= 21 && vibeDay in stickyCreationDays && !isShown && !isStickyCreated) {
            stickyCreationToolTipDelay = when (vibeDay) {
                0 -> androidx.compose.foundation.text.j.f(vibesFeatureRegistry)?.get(0)
                1 -> androidx.compose.foundation.text.j.f(vibesFeatureRegistry)?.get(1)
                5 -> androidx.compose.foundation.text.j.f(vibesFeatureRegistry)?.get(2)
                15 -> androidx.compose.foundation.text.j.f(vibesFeatureRegistry)?.get(3)
                21 -> androidx.compose.foundation.text.j.f(vibesFeatureRegistry)?.get(4)
                else -> 0
            } ?: 0
            stickyCreationToolTipNoDelayState.value.value = true
        } else {
            stickyCreationToolTipDelay = 0
            stickyCreationToolTipNoDelayState.value.value = false
        }
    }

    override fun dismissStickyCreationToolTip() {
        DorririxPreferenceManager.g("stickyCreationToolTip$vibeDay")
        // Same order as hideReactionToolTip: the delay is cleared before false is published.
        stickyCreationToolTipDelay = 0
        stickyCreationToolTipNoDelayState.value.value = false
    }

    override fun dismissSliderToolTip() {
        DorririxPreferenceManager.g("sliderTooltip$vibeDay")
        if (sliderToolTipState.value.value) {
            sliderToolTipState.value.value = false
        }
    }

    override fun markAbInteracted() {
        DorririxPreferenceManager.g("abInteracted")
        sliderToolTipState.value.value = false
    }

    override fun onStickyCreated() {
        DorririxPreferenceManager.g("stickyCreated")
        stickyCreationToolTipDelay = 0
        stickyCreationToolTipNoDelayState.value.value = false
    }

    override fun refreshSliderToolTip() {
        // The first call with no stored start saves the current time under "vibeDay0". Later calls
        // reuse that stored time, so vibeDay is derived from the first run.
        val vibeDay0 = (DorririxPreferenceManager.b as StorageWrapper).sharedPreferences.getLong("vibeDay0", 0L)
        if (vibeDay0 == 0L) {
            (DorririxPreferenceManager.b as StorageWrapper).putLong(System.currentTimeMillis(), "vibeDay0")
            vibeDay = androidx.compose.animation.core.j.z(System.currentTimeMillis())
        } else {
            vibeDay = androidx.compose.animation.core.j.z(
                (DorririxPreferenceManager.b as StorageWrapper).sharedPreferences.getLong("vibeDay0", 0L)
            )
        }
        // Keys carry the vibeDay suffix, so this state is tracked separately for each day.
        val isShownDismissed = DorririxPreferenceManager.a("sliderTooltip$vibeDay")
        val abInteracted = DorririxPreferenceManager.a("abInteracted")
        val showTooltip = vibeDay <= 7 && vibeDay in sliderDays && !isShownDismissed && !abInteracted

        // Update StateFlow only if the value has changed
        if (showTooltip != sliderToolTipState.value.value) {
            sliderToolTipState.value.value = showTooltip
        }
    }


    /**
     * Uses the same rule as refreshSliderToolTip but changes neither vibeDay nor the state flow.
     */
    override fun isSliderToolTipVisible(): Boolean {
        val isShownDismissed = DorririxPreferenceManager.a("sliderTooltip$vibeDay")
        val abInteracted = DorririxPreferenceManager.a("abInteracted")
        val showTooltip = vibeDay <= 7 && vibeDay in sliderDays && !isShownDismissed && !abInteracted
        return showTooltip
    }
    /**
     * Returns the mutable flow itself, so callers can also write to it.
     */
    override fun getSliderToolTipStateFlow(): MutableStateFlow<Boolean> {
        return sliderToolTipState.value
    }

    override fun getStickyCreationToolTipFlow(): Flow<Boolean> {
        return stickyCreationToolTipFlow
    }

    override fun getReactionToolTipFlow(): Flow<Boolean> {
        return reactionToolTipFlow
    }


}
