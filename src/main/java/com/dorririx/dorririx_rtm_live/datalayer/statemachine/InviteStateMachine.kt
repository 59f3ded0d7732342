package com.dorririx.dorririx_rtm_live.datalayer.statemachine

/** A stage invite's states, stored by name. */
sealed class InviteState {
    object Invited : InviteState()
    object MayJoin : InviteState()
    object Joined : InviteState()
    object Left : InviteState()
    object Cancelled : InviteState()

    /** A viewer's request to join: waiting for the host, timed out, refused, or joining the stage. */
    object Active : InviteState()
    object TimeOut : InviteState()
    object Refused : InviteState()
    object Joining : InviteState()

    override fun toString(): String = this::class.simpleName!!
}

/** What happens to an invite: accepted, joined the stage, left it, or cancelled; a viewer's request runs out, is cleared or refused. */
enum class InviteEvent { ACCEPT, JOIN, LEAVE, CANCEL, EXPIRE, CLEAR, REFUSE }

/** Where an invite's state is kept. */
interface InviteStateStore {
    fun readState(id: String): String?

    fun writeState(id: String, state: String)
}

/** One invite's state machine over its stored state: an event moves it on where the current state allows it. */
class InviteStateMachine(private val store: InviteStateStore, private val id: String) {
    /** true when the event moved the invite on. */
    fun handleEvent(event: InviteEvent): Boolean {
        val state = store.readState(id) ?: return false
        val next = when (event) {
            InviteEvent.ACCEPT -> InviteState.MayJoin.takeIf { state == InviteState.Invited.toString() }
                ?: InviteState.Joining.takeIf { state == InviteState.Active.toString() }
            InviteEvent.JOIN -> InviteState.Joined.takeIf { state == InviteState.MayJoin.toString() || state == InviteState.Joining.toString() }
            InviteEvent.LEAVE -> InviteState.Left.takeIf { state == InviteState.Joined.toString() }
            InviteEvent.CANCEL -> InviteState.Cancelled.takeIf {
                state == InviteState.Invited.toString() || state == InviteState.MayJoin.toString() || state == InviteState.Active.toString() ||
                    state == InviteState.Joining.toString()
            }
            InviteEvent.EXPIRE -> InviteState.TimeOut.takeIf { state == InviteState.Active.toString() }
            InviteEvent.REFUSE -> InviteState.Refused.takeIf { state == InviteState.Active.toString() }
            InviteEvent.CLEAR -> InviteState.Cancelled.takeIf { state == InviteState.TimeOut.toString() || state == InviteState.Refused.toString() }
        } ?: return false
        store.writeState(id, next.toString())
        return true
    }
}
