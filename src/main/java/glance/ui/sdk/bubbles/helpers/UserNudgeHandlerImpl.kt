/*
 * Turns onboarding nudge events into a flow of things to show. sendReport pushes events into a
 * one-slot channel, and generateOnboardingNudge reads them and emits null, then an optional
 * one-time toast, then an optional next gesture nudge. The performed, toast-shown and shown-count
 * flags persist in HighlightsSettings. The in-memory nudgeCounter spaces gesture nudges by
 * bubbleOffset. Once every nudge is performed, the completed flag makes sendReport drop further
 * events.
 */
package glance.ui.sdk.bubbles.helpers

import dagger.Lazy
import glance.sdk.core.store.ConfigStore
import glance.ui.sdk.R
import glance.ui.sdk.bubbles.models.NudgeCandidate
import glance.ui.sdk.bubbles.models.NudgeEvent
import glance.ui.sdk.settings.HighlightsSettings
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow

class UserNudgeHandlerImpl @Inject constructor(
  private val highlightsSettings: HighlightsSettings,
  private val configStoreProvider: Lazy<ConfigStore>
) : UserNudgeHandler {
  private val configStore by lazy { configStoreProvider.get() }
  /**
   * With capacity 1, send suspends while an earlier event is still waiting to be received.
   */
  private val reportChannel by lazy { Channel<NudgeEvent>(1) }
  /**
   * Counts shown and dismissed events since the last reset, and is tested modulo bubbleOffset in
   * nextNudgeHandler.
   */
  private var nudgeCounter = 0
  /**
   * Order matters because nextNudgeHandler offers the first entry whose performed flag is not set.
   */
  private val nudges by lazy {
    listOf(
      NudgeCandidate.NudgeChoice(
        R.tap_forward_group, NudgeEvent.NudgePerformed,
        configStore.tapNudgeBubbleOffset, configStore.tapRightFreqCap
      ),
      NudgeCandidate.NudgeChoice(
        R.tap_back_group, NudgeEvent.NudgeTapped,
        configStore.tapNudgeBubbleOffset, configStore.tapLeftFreqCap
      ),
      NudgeCandidate.NudgeChoice(
        R.swipe_forward_group, NudgeEvent.NudgeDismissed,
        configStore.swipeNudgeBubbleOffset, configStore.swipeFreqCap
      )
    )
  }

  override suspend fun sendReport(nudge: NudgeEvent) {
    if (highlightsSettings.getBoolean("highlights.nudges.completed")) {
      return
    }
    reportChannel.send(nudge)
  }

  override fun generateOnboardingNudge() = flow<NudgeCandidate?> {
    // debounce(100) drops any event followed by another within 100 ms, so only the last of a quick
    // burst is handled.
    reportChannel.receiveAsFlow().debounce(100).collect { nudge ->
      emit(null)
      when (nudge) {
        is NudgeEvent.NudgeDismissed -> {
          highlightsSettings.putBoolean(
            "highlights.nudge.performed${nudge.key}",
            true
          )
          // A dismissal advances the spacing counter just as a shown event does.
          nudgeCounter++
          emit(toastShowHandler(nudge))
          emit(nextNudgeHandler())
        }
        is NudgeEvent.NudgePerformed -> {
          highlightsSettings.putBoolean(
            "highlights.nudge.performed${nudge.key}",
            true
          )
          emit(toastShowHandler(nudge))
          emit(nextNudgeHandler())
        }
        is NudgeEvent.NudgeTapped -> {
          // A back tap yields only its toast, with no next nudge.
          highlightsSettings.putBoolean(
            "highlights.nudge.performed${nudge.key}",
            true
          )
          emit(toastShowHandler(nudge))
        }
        is NudgeEvent.NudgeShown -> {
          nudgeCounter++
          emit(nextNudgeHandler())
        }
      }
    }
  }

  /**
   * Returns Toast nudge to be shown if not already shown
   */
  private fun toastShowHandler(nudge: NudgeEvent): NudgeCandidate.NudgeToast? {
    // Each event key gets its toast at most once, because the flag is set as the toast is
    // returned.
    return when (highlightsSettings.getBoolean("highlights.nudge.toast.shown${nudge.key}")) {
      true -> null
      false -> {
        highlightsSettings.putBoolean(
          "highlights.nudge.toast.shown${nudge.key}",
          true
        )
        NudgeCandidate.NudgeToast(nudge.toastMessage)
      }
    }
  }

  /**
   * Returns next nudge to be shown
   */
  private fun nextNudgeHandler(): NudgeCandidate.NudgeChoice? {
    val nudge = nudges.firstOrNull {
      !highlightsSettings
        .getBoolean("highlights.nudge.performed${it.event.key}")
    }

    // When every entry is already performed, the completed flag is recomputed (now true) and
    // nothing is offered.
    nudge ?: run {
      markNudgesCompleted()
      return null
    }

    // With bubbleOffset 3, a counter of 3 or 6 offers a nudge, while 4 or 5 yields null.
    return if (nudgeCounter % nudge.bubbleOffset == 0) {
      val shownCount =
        highlightsSettings.getInt("highlights.nudge.times.shown${nudge.event.key}", 0)

      // With freqCap 2, shown counts 0 and 1 offer the nudge. At 2 the nudge is marked performed,
      // so the next choice moves on.
      if (shownCount < nudge.freqCap) {
        highlightsSettings.increment("highlights.nudge.times.shown${nudge.event.key}")

        // The counter restarts unless the forward-tap nudge was chosen
        if (nudge.event !is NudgeEvent.NudgePerformed) {
          nudgeCounter = 1
        }
        nudge
      } else {
        if (shownCount == nudge.freqCap) {
          highlightsSettings.putBoolean(
            "highlights.nudge.performed${nudge.event.key}",
            true
          )
        }

        // Completion is stored as true only if all three performed flags are set, so a capped
        // nudge alone does not finish onboarding.
        markNudgesCompleted()
        null
      }
    } else {
      null
    }
  }

  /**
   * Stores whether every nudge has been performed
   */
  private fun markNudgesCompleted() {
    val allCompleted = nudges.all {
      highlightsSettings
        .getBoolean("highlights.nudge.performed${it.event.key}")
    }
    highlightsSettings.putBoolean(
      "highlights.nudges.completed",
      allCompleted
    )
  }
}
