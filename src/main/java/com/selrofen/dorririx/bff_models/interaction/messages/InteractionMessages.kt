package com.selrofen.dorririx.bff_models.interaction.messages

/** A message of the vibe's interactions channel: who sent it and when (epoch ms). */
open class InteractionMessage(val senderId: String?, val timestamp: Long?)

/** Names the sticky a message is about. */
class StickyMeta(val id: String?)

class ReactionPayload(val meta: StickyMeta?)

/** A reaction on a sticky. */
class ReactionInteractionMessage(senderId: String?, timestamp: Long?, val payload: ReactionPayload?) :
    InteractionMessage(senderId, timestamp)

class DeleteMeta(val stickyId: String?, val userId: String?)

/** A sticky taken off the board, by its writer or a moderator ([deletedBy]). */
class DeleteStickyMessage(senderId: String?, timestamp: Long?, val meta: DeleteMeta?, val deletedBy: String) :
    InteractionMessage(senderId, timestamp)
