package com.selrofen.feed.presentation.view.ui.modifiers

/** The modifiers bound to a feed, by its modifier key. */
data class ModifierBinding(val key: String)
