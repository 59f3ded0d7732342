package com.dorririx.common.live.invite

import com.dorririx.dorririx_rtm_live.datalayer.statemachine.InviteStateStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/** Who was invited to a stream's stage: the invite [id], its [state] (an `InviteState` by name) since [stateTimestamp]. */
data class StreamInvite(
    val id: String,
    val streamId: String?,
    val state: String,
    val role: Int = 0,
    val rtcId: Int? = null,
    val stateTimestamp: Long = System.currentTimeMillis(),
    val userMeta: InviteUserMeta? = null,
)

/** The invited user as the stage shows them. */
data class InviteUserMeta(val name: String?, val image: String?, val userId: String? = null)

/** The stage invites of this app's run, kept in memory (the realtime transport that fills it is not built). */
class StreamInviteDao : InviteStateStore {
    private val invites = MutableStateFlow<Map<String, StreamInvite>>(emptyMap())

    fun insertInvites(list: List<StreamInvite>) {
        invites.value = invites.value + list.associateBy { it.id }
    }

    fun insertInvite(invite: StreamInvite) = insertInvites(listOf(invite))

    fun observeInvitesByStates(states: List<String>): Flow<List<StreamInvite>> =
        invites.map { all -> all.values.filter { it.state in states } }

    fun getInviteState(id: String): String? = invites.value[id]?.state

    fun getInviteForRtcId(rtcId: Int, role: Int) = invites.value.values.firstOrNull { it.rtcId == rtcId && it.role == role }

    fun getInvitesInStates(role: Int, states: List<String>) = invites.value.values.filter { it.role == role && it.state in states }

    fun getInvitesNotInStates(role: Int, states: List<String>) = invites.value.values.filter { it.role == role && it.state !in states }

    fun updateStateTimestamp(timestamp: Long, state: String) {
        invites.value = invites.value.mapValues { (_, i) -> if (i.state == state) i.copy(stateTimestamp = timestamp) else i }
    }

    fun updateInviteUserMeta(id: String, meta: InviteUserMeta) {
        invites.value[id]?.let { invites.value = invites.value + (id to it.copy(userMeta = meta)) }
    }

    override fun readState(id: String): String? = getInviteState(id)

    override fun writeState(id: String, state: String) {
        invites.value[id]?.let { invites.value = invites.value + (id to it.copy(state = state, stateTimestamp = System.currentTimeMillis())) }
    }
}
