package video.sdk.core.api.config.model

/** The host's look of the stories screen: its call to action and the padding kept clear of the host's bars. */
class UiConfig private constructor(
    val ctaEnabled: Boolean,
    val ctaButtonUIConfig: CtaButtonUIConfig?,
    val paddingEnabled: Boolean,
    val topPadding: Int,
    val bottomPadding: Int
) {
    class Builder {
        var ctaEnabled = false
        var paddingEnabled = false
        var topPadding = 0
        var bottomPadding = 0
        private var ctaButton: CtaButtonUIConfig? = null

        fun ctaButtonUIConfig(config: CtaButtonUIConfig) = apply { ctaButton = config }

        fun build() = UiConfig(ctaEnabled, ctaButton, paddingEnabled, topPadding, bottomPadding)
    }
}
