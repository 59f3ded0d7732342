package com.melravo.playercore.model

/** What the player is doing, as PlayerUi reports it to the page (LocalPlaybackState). */
sealed class PlaybackState {
    object Buffering : PlaybackState()
    object Ready : PlaybackState()
    object Paused : PlaybackState()
    object Ended : PlaybackState()
    object Error : PlaybackState()
    /** The player jumped to another position (a loop's restart included). */
    object Seek : PlaybackState()
}
