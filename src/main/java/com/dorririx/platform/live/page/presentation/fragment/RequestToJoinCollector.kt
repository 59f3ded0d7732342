/*
 * Passes each emitted invite list to the fragment's current callback as a single invite, or as
 * null when the list is empty. With no current callback, the emission is dropped.
 */
package com.dorririx.platform.live.page.presentation.fragment

import com.dorririx.common.live.invite.StreamInvite
import kotlinx.coroutines.flow.FlowCollector

class RequestToJoinCollector(private val fragment: LivePageFragment) : FlowCollector<List<StreamInvite>> {
    override suspend fun emit(v: List<StreamInvite>) {
        // Only the first pending invite is shown
        val invite = if (v.isNullOrEmpty()) null else v[0]
        val getCurrentCallback = fragment.getCurrentCallback()
        if (getCurrentCallback != null) {
            getCurrentCallback.setInviteState(invite)
        }
    }
}
