/*
 * Wraps the stream invite DAO in suspend functions that each switch to the IO dispatcher before
 * touching storage. Plain reads and writes go straight to the DAO, while event handling builds a
 * state machine over that same DAO for the given invite id. Invite state is kept by the DAO, not
 * by this class.
 */
package com.dorririx.core.multicast.invite

import com.dorririx.dorririx_rtm_live.datalayer.statemachine.InviteDataSource
import com.dorririx.dorririx_rtm_live.datalayer.statemachine.InviteEvent
import com.dorririx.dorririx_rtm_live.datalayer.statemachine.InviteState
import com.dorririx.dorririx_rtm_live.datalayer.statemachine.InviteStateMachine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InviteStateMachineOperations (
    private val dao : StreamInviteDao,
    private val constructStateMachine : (dao : InviteDataSource, id : String) -> InviteStateMachine
) {

    private val tag = "InviteHelper"

    suspend fun registerInvite(invite: StreamInvite) = withContext(Dispatchers.IO) {
        dao.insertInvite(invite)
    }

    suspend fun registerFreshInvites(invite: List<StreamInvite>) = withContext(Dispatchers.IO) {
        dao.insertInvites(invite)
    }

    // Restarts the timers of every invite currently in the MayJoin state from now
    suspend fun reInitMayJoinStateTimers() = withContext(Dispatchers.IO) {
        dao.resetStateTimers(System.currentTimeMillis(), InviteState.MayJoin.toString())
    }

    /**
     * A fresh state machine is built for every event, so transitions depend only on what the DAO
     * holds for this id. Any exception thrown while building or processing the machine is caught
     * and turned into false.
     */
    suspend fun handleEvent(id: String, event : InviteEvent) = withContext(Dispatchers.IO) {
        try{
            constructStateMachine(dao, id).process(event)
        }catch (e : Exception){
            false
        }
    }

    suspend fun checkInviteState(id: String, state: String) = withContext(Dispatchers.IO) {
        // The check is plain string equality, so callers must pass the same string form the states
        // are stored in, such as InviteState.MayJoin.toString() as used for the timer reset.
        dao.getState(id) == state
    }

    suspend fun getInviteIdForRtcId(rtcId: Int, role: Int) = withContext(Dispatchers.IO) {
        dao.getInviteForRtcId(rtcId, role)
    }

    suspend fun getInvitesInState(validStates: List<String>, role: Int) = withContext(Dispatchers.IO) {
        dao.getInvitesInState(validStates, role)
    }

    suspend fun getInvitesNotInState(validStates: List<String>, role: Int) = withContext(Dispatchers.IO) {
        dao.getInvitesNotInState(validStates, role)
    }

    suspend fun updateInviteUserMeta(id: String, inviteUserMeta: InviteUserMeta) = withContext(Dispatchers.IO) {
        dao.updateUserMeta(id, inviteUserMeta)
    }
}
