package com.selrofen.feed.presentation.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The full-screen feed's title and summary span the glance's width, inset from its edges. */
internal fun titleSummaryModifier(modifier: Modifier): Modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp)
