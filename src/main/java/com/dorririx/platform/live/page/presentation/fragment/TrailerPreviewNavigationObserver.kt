/*
 * Routes a trailer preview navigation event to the fragment's navigation listeners, choosing the
 * action by the position of the event type in its enum. A null event or an unlisted position does
 * nothing.
 */
package com.dorririx.platform.live.page.presentation.fragment

import android.view.View
import com.dorririx.platform.live.page.data.dataclass.TrailerPreviewNavigationEvent
import com.dorririx.platform.navigation.presentation.callback.NavigationViewCallback

class TrailerPreviewNavigationObserver(private val fragment: LivePageFragment) : Function1<TrailerPreviewNavigationEvent?, Unit> {
    override fun invoke(trailerPreviewNavigationEvent: TrailerPreviewNavigationEvent?) {
        if (trailerPreviewNavigationEvent != null) {
            // Branching is by ordinal, so reordering or inserting enum constants changes which
            // action runs; for example, a constant moved to index 3 would trigger a follow.
            when (trailerPreviewNavigationEvent.type.ordinal) {
                0 -> {
                    // The live stream listener is nullable, so this click is skipped when none is
                    // set.
                    fragment.navigationListener2.liveStoryViewListener.liveStreamViewListener?.onLiveStreamClick(
                        trailerPreviewNavigationEvent.streamId,
                        trailerPreviewNavigationEvent.streamTitle
                    )
                }
                1 -> {
                    val targetId = trailerPreviewNavigationEvent.targetId
                    if (targetId != null) {
                        fragment.navigationListener2.liveStoryViewListener.profileViewListener.onProfileClicked(
                            targetId
                        )
                    }
                }
                2 -> {
                    val targetId22 = trailerPreviewNavigationEvent.targetId
                    if (targetId22 != null) {
                        // The message goes only to the view at the snap helper's current position,
                        // and only if that view implements NavigationViewCallback.
                        val findViewAt: View? =
                            fragment.findViewAt(fragment.getSnapHelper().currentPosition)
                        val camString = if (findViewAt is NavigationViewCallback) findViewAt else null
                        if (camString != null) {
                            (camString as NavigationViewCallback).setMessage(targetId22)
                        }
                    }
                }
                3 -> {
                    // requireContext throws when the fragment is not attached. Here targetId is
                    // passed even when it is null.
                    val context = fragment.requireContext()
                    fragment.navigationListener2.liveFollowViewListener.onFollowClicked(
                        context,
                        trailerPreviewNavigationEvent.targetId,
                        trailerPreviewNavigationEvent.followInfo
                    )
                }
            }
        }
    }
}
