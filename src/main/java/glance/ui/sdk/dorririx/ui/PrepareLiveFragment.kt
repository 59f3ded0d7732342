/*
 * Prepares the live manager when one exists; a null manager makes this do nothing.
 */
package glance.ui.sdk.dorririx.ui

import com.dorririx.platform.rsdk.manager.RsdkManager

internal suspend fun prepareLiveFragment(liveFragmentManager: RsdkManager?) {
    liveFragmentManager?.prepare()
}
