/*
 * Decides which of three tooltips (reaction, sticky creation, slider) to show, based on whole days
 * counted from a start timestamp kept in preferences. refreshSliderToolTip is the only place that
 * sets vibeDay, so onScreenStarted has to run before the other triggers. Until then vibeDay is -1
 * and matches no day list. Reaction and sticky state pass through a delay that comes from the
 * feature registry, while slider state is exposed directly. Dismissals write keys that include the
 * day number, and the sticky-created and activity-board flags are stored without a day.
 */
package com.dorririx.platform.vibe

import com.dorririx.common.feature_registry.registries.FeatureRegistry2
import com.dorririx.common.sharedPref.DorririxPreferenceManager
import com.dorririx.lib_vibe_common_api.AndroidPlatform
import com.dorririx.lib_vibe_common_api.abstraction.NudgeController
import com.dorririx.lib_vibe_common_api.abstraction.ToolTipViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import java.util.concurrent.TimeUnit

/** The vibes canvas's nudges (the fragment's [NudgeController]) are these tooltips. */
class ToolTipViewModelImpl : ToolTipViewModel, NudgeController {

    /**
     * These are the days on which each tooltip may appear. A day's position in its list picks the
     * registry delay index, so reaction day 7 uses reactionToolTipDelays()[2].
     */
    private val reactionDays = listOf(0, 2, 7)
    private val sliderDays = listOf(0, 1, 3, 7)
    private val stickyCreationDays = listOf(0, 1, 5, 15, 21)
    private val vibesFeatureRegistry: FeatureRegistry2 by lazy {
        AndroidPlatform().featureRegistry()
    }

    /**
     * While this is -1, no tooltip qualifies, and any preference key built from it ends in "-1".
     */
    private var vibeDay : Int = -1

    /**
     * Reading .value creates the MutableStateFlow on first access, so the mapped flow and the show
     * and hide setters share one instance.
     */
    private val reactionToolTipNoDelayState = lazy { MutableStateFlow(false) }
    /**
     * The delay, in seconds, is read as each value passes through. A delay of 3 holds every value,
     * false included, for 3000 ms.
     */
    // The getters of these two lazy flows are renamed: their JVM names are the interface's getters.
    @get:JvmName("reactionToolTipFlowValue")
    private val reactionToolTipFlow: Flow<Boolean> by lazy {
        reactionToolTipNoDelayState.value.map { shouldShow ->
            delay(reactionToolTipDelay * 1000L)
            shouldShow
        }
    }

    private val stickyCreationToolTipNoDelayState = lazy { MutableStateFlow(false) }
    @get:JvmName("stickyCreationToolTipFlowValue")
    private val stickyCreationToolTipFlow: Flow<Boolean> by lazy {
        stickyCreationToolTipNoDelayState.value.map { shouldShow ->
            delay(stickyCreationToolTipDelay * 1000L)
            shouldShow
        }
    }

    private val sliderToolTipState = lazy { MutableStateFlow(false) }

    /**
     * Hide paths reset this to 0 before emitting false, so the false value passes through the map
     * without waiting.
     */
    var reactionToolTipDelay: Int = 0
    var stickyCreationToolTipDelay: Int = 0


    override fun showReactionToolTip() {
        // The key includes the day, so dismissing the tooltip on day 0 leaves day 2 eligible. With
        // registry delays [3, 5, 10] on day 2, true arrives after 5000 ms. A null list falls back
        // to 0.
        val isShown = DorririxPreferenceManager.storage.getBoolean("reactionTooltip$vibeDay")
        if (vibeDay in reactionDays && !isShown) {
            reactionToolTipDelay = when (vibeDay) {
                0 -> vibesFeatureRegistry.reactionToolTipDelays()?.get(0)
                2 -> vibesFeatureRegistry.reactionToolTipDelays()?.get(1)
                7 -> vibesFeatureRegistry.reactionToolTipDelays()?.get(2)
                else -> 0
            } ?: 0
            reactionToolTipNoDelayState.value.value = true
        } else {
            reactionToolTipDelay = 0
            reactionToolTipNoDelayState.value.value = false
        }

    }

    override fun hideReactionToolTip() {
        // The dismissal is stored under the current day's key, so this tooltip stays hidden for
        // the rest of that day only.
        DorririxPreferenceManager.storage.setParamStore(true, "reactionTooltip$vibeDay")
        reactionToolTipDelay = 0
        reactionToolTipNoDelayState.value.value = false
    }

    override fun refreshStickyCreationToolTip() {
       var isShown = DorririxPreferenceManager.storage.getBoolean("stickyCreationToolTip$vibeDay")
        var isStickyCreated = DorririxPreferenceManager.storage.getBoolean("stickyCreated")
        // The tooltip shows only on a listed day, when it was not dismissed that day and no sticky
        // has ever been created.
        if (vibeDay <= 21 && vibeDay in stickyCreationDays && !isShown && !isStickyCreated) {
            stickyCreationToolTipDelay = when (vibeDay) {
                0 -> vibesFeatureRegistry.stickyCreationToolTipDelays()?.get(0)
                1 -> vibesFeatureRegistry.stickyCreationToolTipDelays()?.get(1)
                5 -> vibesFeatureRegistry.stickyCreationToolTipDelays()?.get(2)
                15 -> vibesFeatureRegistry.stickyCreationToolTipDelays()?.get(3)
                21 -> vibesFeatureRegistry.stickyCreationToolTipDelays()?.get(4)
                else -> 0
            } ?: 0
            stickyCreationToolTipNoDelayState.value.value = true
        } else {
            stickyCreationToolTipDelay = 0
            stickyCreationToolTipNoDelayState.value.value = false
        }
    }

    override fun dismissStickyCreationToolTip() {
        DorririxPreferenceManager.storage.setParamStore(true, "stickyCreationToolTip$vibeDay")
        stickyCreationToolTipDelay = 0
        stickyCreationToolTipNoDelayState.value.value = false
    }

    override fun dismissSliderToolTip() {
        // The key is per day, so the slider can come back on the next listed day.
        DorririxPreferenceManager.storage.setParamStore(true, "sliderTooltip$vibeDay")
        if (sliderToolTipState.value.value) {
            sliderToolTipState.value.value = false
        }
    }

    override fun markAbInteracted() {
        // This flag has no day suffix, so once set it hides the slider on every later day.
        DorririxPreferenceManager.storage.setParamStore(true, "abInteracted")
        sliderToolTipState.value.value = false
    }

    override fun onStickyCreated() {
        // This flag has no day suffix, so after the first sticky is created the sticky tooltip
        // never qualifies again.
        DorririxPreferenceManager.storage.setParamStore(true, "stickyCreated")
        stickyCreationToolTipDelay = 0
        stickyCreationToolTipNoDelayState.value.value = false
    }

    override fun refreshSliderToolTip() {
        // The first call stores the current time as day 0. Later calls count whole days since
        // then. An anchor set 50 hours ago gives toDays(180,000,000 ms) = 2, which is not a slider
        // day.
        val vibeDay0 = DorririxPreferenceManager.storage.sharedPreferences.getLong("vibeDay0", 0L)
        if (vibeDay0 == 0L) {
            DorririxPreferenceManager.storage.setParamStore(System.currentTimeMillis(), "vibeDay0")
            vibeDay = daysSince(System.currentTimeMillis())
        } else {
            vibeDay = daysSince(
                DorririxPreferenceManager.storage.sharedPreferences.getLong("vibeDay0", 0L)
            )
        }
        val isShownDismissed = DorririxPreferenceManager.storage.getBoolean("sliderTooltip$vibeDay")
        val abInteracted = DorririxPreferenceManager.storage.getBoolean("abInteracted")
        // This is the same test as isSliderToolTipVisible, evaluated after vibeDay is updated.
        val showTooltip = vibeDay <= 7 && vibeDay in sliderDays && !isShownDismissed && !abInteracted

        // Update StateFlow only if the value has changed
        if (showTooltip != sliderToolTipState.value.value) {
            sliderToolTipState.value.value = showTooltip
        }
    }


    /**
     * This reads the stored flags against the current vibeDay without recomputing the day or
     * touching the state flow.
     */
    override fun isSliderToolTipVisible(): Boolean {
        val isShownDismissed = DorririxPreferenceManager.storage.getBoolean("sliderTooltip$vibeDay")
        val abInteracted = DorririxPreferenceManager.storage.getBoolean("abInteracted")
        val showTooltip = vibeDay <= 7 && vibeDay in sliderDays && !isShownDismissed && !abInteracted
        return showTooltip
    }
    /**
     * The MutableStateFlow itself is returned, so callers can also write to it.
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

    /** Whole days since [start] (ms), the viewer's vibe day. */
    private fun daysSince(start: Long): Int = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - start).toInt()

    /**
     * This trigger is the one that sets vibeDay, which the other triggers read.
     */
    override fun onScreenStarted() = refreshSliderToolTip()

    override fun onVideoStarted() = refreshStickyCreationToolTip()

    override fun onActivityBoardUsed() = markAbInteracted()

    override fun onStickiesAvailable() = showReactionToolTip()

    /**
     * Collectors receive values only after the configured reaction delay.
     */
    override fun showReactionNudge(): Flow<Boolean> = getReactionToolTipFlow()

    override fun onReactionNudgeConsumed() = hideReactionToolTip()
}
