package com.selrofen.feed.presentation.view

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.ui.Modifier

/** The top bar's end content spans the bar's height, so its items centre in it. */
fun Modifier.topBarContentModifier(): Modifier = fillMaxHeight()
