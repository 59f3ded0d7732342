/*
 * A no-argument action that closes the request board sheet held as the fragment's shared instance.
 */
package com.dorririx.platform.live.page.presentation.viewlistener

import com.dorririx.platform.live.page.presentation.liveviews.request_board.RequestBoardViewerBottomSheetFragment

internal class DismissRequestBoardAction(
    private val livePageViewListener: LiveNavigationViewListener

) : () -> Unit {

    override fun invoke() {
        // Does nothing when no shared instance is set.
        RequestBoardViewerBottomSheetFragment.sharedInstance?.closeSheet()
    }

}
