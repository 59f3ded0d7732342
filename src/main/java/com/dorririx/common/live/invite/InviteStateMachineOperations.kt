/*
 * Wraps a stream-invite DAO so callers can store invites, query them by state or RTC id, update
 * user metadata, and push events through an invite state machine. Every suspending call runs its
 * DAO work on the IO dispatcher. handleEvent builds a fresh state machine for one invite id and
 * hands it the DAO as its InviteStateStore. getLeftOrCancelledInvites is the one non-suspending
 * query and returns a Flow of invites in the Left or Cancelled states.
 */
package com.dorririx.common.live.invite

import com.dorririx.dorririx_rtm_live.datalayer.statemachine.InviteEvent
import com.dorririx.dorririx_rtm_live.datalayer.statemachine.InviteState
import com.dorririx.dorririx_rtm_live.datalayer.statemachine.InviteStateMachine
import com.dorririx.dorririx_rtm_live.datalayer.statemachine.InviteStateStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * constructStateMachine is given the DAO as the state store plus an invite id, and must return the
 * machine for that invite.
 */
class InviteStateMachineOperations(private val dao: StreamInviteDao,
                                   private val constructStateMachine: (InviteStateStore, String) ->InviteStateMachine) {

    suspend fun registerFreshInvites(invite: List<StreamInvite>) {
        withContext(Dispatchers.IO) {
            dao.insertInvites(invite)
        }
    }

    suspend fun registerInvite(invite: StreamInvite) {
        withContext(Dispatchers.IO) {
            dao.insertInvite(invite)
        }
    }

    fun getLeftOrCancelledInvites(): Flow<List<StreamInvite>>{
        // States go to the DAO as their toString() text, the same form that checkInviteState
        // compares against and reInitMayJoinStateTimers passes.
        val terminalStates = arrayListOf<String>(InviteState.Left.toString(), InviteState.Cancelled.toString())
        return dao.observeInvitesByStates(terminalStates)
    }

    suspend fun checkInviteState(id: String, state: String): Boolean {
        return withContext(Dispatchers.IO) {
            // This is a plain string equality, so the caller's state must match InviteState's
            // toString() text exactly.
            dao.getInviteState(id) == state
        }
    }

    suspend fun getInviteIdForRtcId(rtcId: Int, role:Int): StreamInvite? {
        return withContext(Dispatchers.IO) {
            dao.getInviteForRtcId(rtcId, role)
        }
    }
    suspend fun getInvitesInState(role: Int, validStates: List<String>): List<StreamInvite> {
        return withContext(Dispatchers.IO) {
            dao.getInvitesInStates(role, validStates)
        }
    }

    suspend fun getInvitesNotInState(role: Int, validStates: List<String>): List<StreamInvite> {
        return withContext(Dispatchers.IO) {
            dao.getInvitesNotInStates(role, validStates)
        }
    }

    suspend fun reInitMayJoinStateTimers() {
        withContext(Dispatchers.IO) {
            // Passes the current wall-clock time in milliseconds together with the MayJoin state
            // text.
            dao.updateStateTimestamp(System.currentTimeMillis(),
                InviteState.MayJoin.toString()
            )
        }
    }


    suspend fun updateInviteUserMeta(id: String, inviteUserMeta: InviteUserMeta) {
        withContext(Dispatchers.IO) {
            dao.updateInviteUserMeta(id, inviteUserMeta)
        }
    }

    private val logTag = "InviteHelper"


    suspend fun handleEvent(id: String, event: InviteEvent): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                // A new machine is built for every event, so nothing carries over between calls
                // except what the DAO holds.
                val invite = constructStateMachine(dao,id)
                // The machine's Boolean result is returned unchanged.
                invite.handleEvent(event)
            } catch (e: Exception) {
                // A failure while processing the event counts as not handled.
                false
            }
        }
    }
}
