package com.melravo.playercore.ui

import androidx.compose.runtime.staticCompositionLocalOf
import com.melravo.playercore.model.PlaybackProgress
import kotlinx.coroutines.flow.Flow

/** The playing video's progress, for the views drawn over it (none: no player hands one down). */
val LocalPlayerUiProgressFlow = staticCompositionLocalOf<Flow<PlaybackProgress>?> { null }
