package com.dorririx.common.feature_registry.registries

import org.json.JSONArray

/** The vibes screens' settings, read from the live remote settings like [FeatureRegistry]'s. */
class FeatureRegistry2 {
    private val reactionTooltipText = LiveFeature<String?>("live.vibes.reaction.tooltip.text", null)

    /** The reaction tooltip's text; null where the settings give none. */
    val reactionTooltipConfig: ReactionTooltipConfig
        get() = ReactionTooltipConfig(reactionTooltipText.get())

    /** Whether the canvas nudges a muted viewer to turn the volume up (else it shows the mute nudge). */
    val volumeUpNudge = LiveFeature("live.vibes.volume.up.nudge", false)

    /** How often the volume nudge was shown already. */
    val volumeNudgeCount = LiveFeature("live.vibes.volume.nudge.count", 0)

    /** Whether the canvas shows the creator's widgets. */
    val creatorWidgets = LiveFeature("live.vibes.creator.widgets", false)

    /** The stream loader's messages, a JSON list of strings. */
    val loaderMessages = LiveFeature<String?>("live.vibes.loader.messages", null)

    /** The vibes' Lottie animations, a JSON object of name to url. */
    val lottieUrls = LiveFeature<String?>("live.vibes.lottie.urls", null)

    /** Whether the canvas's nudges (reaction, zoom, video start) are on. */
    val nudges = LiveFeature("live.vibes.nudges", false)

    /** The creator widget's page, which the canvas loads for a session with a widget. */
    val widgetPage = LiveFeature<String?>("live.vibes.widget.url", null)

    private val reactionToolTipDelays = LiveFeature<String?>("live.vibes.reaction.tooltip.delays", null)

    private val stickyCreationToolTipDelays = LiveFeature<String?>("live.vibes.sticky.tooltip.delays", null)

    /** The reaction tooltip's delays in seconds on its days (0, 2, 7), a JSON list; null where the settings give none. */
    fun reactionToolTipDelays(): List<Int>? = intList(reactionToolTipDelays)

    /** The sticky-creation tooltip's delays in seconds on its days (0, 1, 5, 15, 21), a JSON list; null where none. */
    fun stickyCreationToolTipDelays(): List<Int>? = intList(stickyCreationToolTipDelays)

    /** The live transports' storage switches: no limit on earlier messages read (8501), and two stored features. */
    private val flagLive8501 = LiveFeature("live.flag.8501", false)
    val flagLive7801 = LiveFeature("live.flag.7801", false)
    val flagLive8001 = LiveFeature("live.flag.8001", false)

    fun getFlagLive8501(): LiveFeature<Boolean> = flagLive8501

    private fun intList(feature: LiveFeature<String?>): List<Int>? =
        feature.get()?.let { JSONArray(it) }?.let { list -> List(list.length()) { list.getInt(it) } }
}

class ReactionTooltipConfig(val text: String?)
