package glance.ui.sdk.bubbles.models

/** Why a page cannot show its glance. */
sealed class BubbleError {
    object NoNetwork : BubbleError()
}
