package glance.content.sdk.model

import java.io.Serializable

/**
 * How the CTA sheet of a glance opens: its share of the screen height, full screen, the cross
 * icon, top padding, dragging and the title. Part of the glance's content; the peek carries it on.
 */
class CtaViewConfig(
    val height: Float?,
    val isFullScreen: Boolean?,
    val hideCrossIcon: Boolean?,
    val removeTopPadding: Boolean?,
    val isDraggable: Boolean?,
    val canShowTitle: Boolean?,
) : Serializable
