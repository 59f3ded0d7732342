package com.dorririx.platform.live.page.presentation.liveviews

/** The trailer preview's "live in" label: live now, counting down (within the hour), a date and time, or hidden. */
enum class TrailerPreviewTimeTextState { LIVE_NOW, WITHIN_SIXTY_MIN, OTHER, INVALID }
