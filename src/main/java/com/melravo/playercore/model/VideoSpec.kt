/*
 * Describes one video to play, with equality taken from its constructor fields and its own hash
 * and string form.
 */
package com.melravo.playercore.model

import com.melravo.playercore.utils.PlaybackStatus

data class VideoSpec(
    val mediaUrl: String?,
    val mediaId: String,
    val cmcdSessionId: String?,
    val startingQuality: PlaybackStatus?,
    val loopVideo: Boolean,

    ) {
    /**
     * Declared in the body, so equals and copy ignore it; it is always null.
     */
    val thumbnail: String? = null

    override fun hashCode(): Int {
        // A null mediaUrl hashes to 0 through Kotlin's nullable hashCode extension.
        var result = mediaUrl.hashCode()
        result = 31 * result + mediaId.hashCode()
        result = 31 * result + (cmcdSessionId?.hashCode() ?: 0)
        result = 31 * result + (thumbnail?.hashCode() ?: 0)
        // properties slot, always null
        result = 31 * result
        result = 31 * result + (startingQuality?.hashCode() ?: 0)
        result = 31 * result + loopVideo.hashCode()
        return result
    }

    override fun toString(): String {
        // The properties entry is fixed text that matches the empty slot in hashCode.
        return "VideoSpec(mediaUrl=$mediaUrl, mediaId=$mediaId, cmcdSessionId=$cmcdSessionId, thumbnail=$thumbnail" +
            ", properties=null, startingQuality=$startingQuality, loopVideo=$loopVideo)"
    }
}
