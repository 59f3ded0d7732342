package com.melravo.playercore.exoplayer

import android.content.Context
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection

/**
 * The player's track selector.
 */
open class BasePlayerComponent(context: Context, factory: ExoTrackSelection.Factory) :
    DefaultTrackSelector(context, factory)
