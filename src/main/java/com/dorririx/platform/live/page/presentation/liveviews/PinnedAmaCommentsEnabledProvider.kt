/*
 * Supplies the view's current commentsEnabled flag each time it is invoked.
 */
package com.dorririx.platform.live.page.presentation.liveviews

internal class PinnedAmaCommentsEnabledProvider(private val view: OBSStreamContentView) : () -> Boolean {
    override fun invoke(): Boolean {
        return view.commentsEnabled
    }
}
