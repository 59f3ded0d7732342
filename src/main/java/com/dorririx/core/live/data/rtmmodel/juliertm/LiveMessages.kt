package com.dorririx.core.live.data.rtmmodel.juliertm

/** A live message whose "ty" is a number: its [data] and when it was sent ([timestamp], ms). */
class LiveCommentMessage(val data: LiveCommentData?, val timestamp: Long?)

class LiveChatMessage(val data: LiveChatData?, val timestamp: Long?)

class LiveReactionMessage(val data: LiveReactionData?, val timestamp: Long?)

/** The sender of a live message. */
class LiveUserMeta(val userId: String?, val name: String?, val profileIcon: String?)

/** A viewer's comment ([message]), with its moderation status ([m_stat]). */
class LiveCommentData(val userMeta: LiveUserMeta?, val message: String?, val messageId: String?, val m_stat: String?)

/** A viewer's paid chat message: as a comment, with its payment ([transactionId]) and gift ([glId]). */
class LiveChatData(
    val userMeta: LiveUserMeta?,
    val message: String?,
    val messageId: String?,
    val m_stat: String?,
    val transactionId: String?,
    val glId: String?,
)

/** A viewer's reaction, named by its [text] (such as "heart"). */
class LiveReactionData(val userMeta: LiveUserMeta?, val text: String?)
