package com.selrofen.feed.presentation.view.ui.modifiers

import androidx.compose.ui.Modifier
import com.selrofen.feed.domain.models.modifier.ModifierConfig

/** A feed view's decoration by its feed's modifier config; the config names no decoration but its key yet, so the modifier
 * stays as it is. */
fun Modifier.applyFeedConfig(config: ModifierConfig): Modifier = this
