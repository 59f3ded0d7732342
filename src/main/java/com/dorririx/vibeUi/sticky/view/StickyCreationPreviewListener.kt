package com.dorririx.vibeUi.sticky.view

import com.dorririx.lib_vibe_common_api.abstraction.interactions.InteractionEvent

/**
 * Listener that accepts any InteractionEvent and does nothing with it.
 */
internal val StickyCreationPreviewListener: (InteractionEvent) -> Unit = { it: InteractionEvent -> }
