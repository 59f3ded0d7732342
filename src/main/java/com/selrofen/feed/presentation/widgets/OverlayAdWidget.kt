package com.selrofen.feed.presentation.widgets

/** The overlay ad shown over a glance. */
data class OverlayAdWidget(val glanceId: String)
