/*
 * Collects left or cancelled invites from the state machine value read once at call time, routing
 * each list into RequestToJoinCollector.
 */
package com.dorririx.platform.live.page.presentation.fragment

import com.dorririx.common.live.invite.InviteStateMachineOperations

suspend fun LivePageFragment.observerRequestToJoinState() {
    val getInviteStateMachineState = liveSharedViewModel.inviteStateMachineState.value
    (getInviteStateMachineState as InviteStateMachineOperations).getLeftOrCancelledInvites().collect(RequestToJoinCollector(this))
}
