package glance.ui.sdk.bubbles.models

/**
 * One glance of a bubble in the highlights feed (NavigationHub.openBubble). Its fields come in with
 * the feed (C3), which is not built.
 */
class BubbleGlance
