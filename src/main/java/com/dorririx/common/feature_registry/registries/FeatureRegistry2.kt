package com.dorririx.common.feature_registry.registries

/** The vibes screens' settings, read from the live remote settings like [FeatureRegistry]'s. */
class FeatureRegistry2 {
    private val reactionTooltipText = LiveFeature<String?>("live.vibes.reaction.tooltip.text", null)

    /** The reaction tooltip's text; null where the settings give none. */
    val reactionTooltipConfig: ReactionTooltipConfig
        get() = ReactionTooltipConfig(reactionTooltipText.get())
}

class ReactionTooltipConfig(val text: String?)
