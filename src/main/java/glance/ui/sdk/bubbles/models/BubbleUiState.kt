package glance.ui.sdk.bubbles.models

/** Whether a bubble's page shows over the feed, and which bubble's. */
data class BubbleUiState(val bubbleId: String?, val isShown: Boolean)
