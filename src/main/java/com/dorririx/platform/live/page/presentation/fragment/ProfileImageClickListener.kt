/*
 * Forwards a clicked user id, unchanged, to the fragment's profile view listener.
 */
package com.dorririx.platform.live.page.presentation.fragment

class ProfileImageClickListener(private val fragment: LivePageFragment) : Function1<String, Unit> {
    override fun invoke(userId: String) {
        fragment.navigationListener2.liveStoryViewListener.profileViewListener.onProfileClicked(userId)
    }
}
