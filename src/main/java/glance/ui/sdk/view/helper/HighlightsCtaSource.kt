package glance.ui.sdk.view.helper

/**
 * Where on a highlights glance its CTA was tapped.
 */
enum class HighlightsCtaSource {
    NATIVE_TITLE,
    NATIVE_SUMMARY,
    HL_CLICK
}
