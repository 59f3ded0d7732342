package com.melravo.playercore.logging

open class LogEvent(val name: String, val data: Map<String, String> = emptyMap()) {
    override fun equals(other: Any?) = other is LogEvent && other.javaClass == javaClass && other.name == name && other.data == data
    override fun hashCode() = 31 * name.hashCode() + data.hashCode()
    override fun toString() = "LogEvent(name=$name, data=$data)"
}

/** The player drew its first frame (PlayerUi). */
class FirstFrameEvent : LogEvent("first_frame")

/** Playback failed with error. */
class PlaybackErrorEvent(val error: Throwable) : LogEvent("playback_error", mapOf("message" to error.message.orEmpty()))

/** The track the player chose (its quality, e.g. "720p"). */
class MediaInfoEvent(val info: MediaInfo) : LogEvent("media_info", mapOf("quality" to info.quality.orEmpty())) {
    data class MediaInfo(val quality: String?)
}

/** A looping item started again from its start. */
class LoopEvent : LogEvent("loop")
