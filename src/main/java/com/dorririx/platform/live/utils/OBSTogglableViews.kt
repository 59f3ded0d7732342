package com.dorririx.platform.live.utils

/** The stream views an OBS stream's overlay page may hide or show. */
enum class OBSTogglableViews {
    COMMENTS, GIFT_BUTTON, LIKE_BUTTON, PINNED_AMA, SUGGESTED_COMMENTS, AMA_BUTTON, SHARE_BUTTON, REACTION_STREAM,
    TRUST_STRIP, POLL, PITARA
}

/** Which of an OBS stream's views its overlay page lets show (all at first; [flags] has a bit set for each hidden one). */
class OBSTogglableViewsState(private val flags: Int) {
    private fun shown(view: OBSTogglableViews) = flags and (1 shl view.ordinal) == 0

    var comments = shown(OBSTogglableViews.COMMENTS)
    var giftButton = shown(OBSTogglableViews.GIFT_BUTTON)
    var likeButton = shown(OBSTogglableViews.LIKE_BUTTON)
    var pinnedAma = shown(OBSTogglableViews.PINNED_AMA)
    var suggestedComments = shown(OBSTogglableViews.SUGGESTED_COMMENTS)
    var amaButton = shown(OBSTogglableViews.AMA_BUTTON)
    var shareButton = shown(OBSTogglableViews.SHARE_BUTTON)
    var reactionStream = shown(OBSTogglableViews.REACTION_STREAM)
    var trustStrip = shown(OBSTogglableViews.TRUST_STRIP)
    var poll = shown(OBSTogglableViews.POLL)
    var pitara = shown(OBSTogglableViews.PITARA)
}
