package com.dorririx.lib_vibe_common_api.interactions

import com.dorririx.lib_vibe_common_api.abstraction.interactions.InteractionEvent
import com.dorririx.lib_vibe_common_api.data.StreamerNameInfo
import com.dorririx.vibeUi.sticky.data.StickyItem
import com.selrofen.dorririx.bff_models.interaction.messages.DeleteStickyMessage
import com.selrofen.dorririx.bff_models.interaction.messages.InteractionMessage
import com.selrofen.dorririx.bff_models.interaction.messages.ReactionInteractionMessage
import kotlinx.coroutines.flow.Flow

/** The viewer's interactions with the vibe (stickies, reactions), sent while open, and the vibe's as they come. */
interface InteractionListener {
    suspend fun open()

    suspend fun close()

    /** The viewer interacted with these stickies (a reaction on them). */
    fun onStickyInteraction(stickies: List<StickyItem>)

    /** The stickies on the vibe, each once, as they are posted. */
    fun observerVibeInteractionsFlow(): Flow<InteractionEvent?>

    /** The reactions on the vibe's stickies. */
    fun observeVibeReactionsFlow(): Flow<ReactionInteractionMessage?>

    /** The stickies the viewer has selected, by id. */
    fun observeSelectedStickyIds(): Flow<Set<String>?>

    /** The stickies taken off the board. */
    fun observeDeleteStickyFlow(): Flow<DeleteStickyMessage?>

    /** The vibe's hosts as the header lists them. */
    fun observeHostMetaList(): Flow<List<StreamerNameInfo>?>

    /** The reactions shown one at a time as a blip. */
    fun observeReactionsForBlip(): Flow<InteractionMessage?>

    /** The viewer's user id, if signed in. */
    fun getViewerId(): String?
}
