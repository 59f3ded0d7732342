package com.selrofen.feed.domain.models.modifier

/** How the feed's items and screen are decorated, by the modifier key of the feed. */
data class ItemModifier(val key: String)
data class ScreenModifier(val key: String)
data class ModifierConfig(val key: String)
