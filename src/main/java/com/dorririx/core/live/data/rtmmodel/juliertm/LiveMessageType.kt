package com.dorririx.core.live.data.rtmmodel.juliertm

/** The kinds of a live message whose "ty" is a number ([type]). */
abstract class LiveMessageType(val type: Int) {
    companion object {
        fun isMatching(type: Int, messageType: LiveMessageType) = type == messageType.type
    }
}

class CommentMessageType : LiveMessageType(1)

class ReactionMessageType : LiveMessageType(2)

class ChatMessageType : LiveMessageType(3)
