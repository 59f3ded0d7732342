/*
 * On pause, tells the navigator the view paused, then lets the logger record a pause and a stream
 * pause for the current widget config.
 */
package com.dorririx.platform.live.page.presentation.viewlistener

import com.dorririx.platform.live.page.domain.datalistener.NavigationDataListener

class ViewPauseAction(private val livePageViewListener: LivePageViewListenerImp, private val navigationDataListener: NavigationDataListener):
    () -> Unit {

    override fun invoke() {
        livePageViewListener.livePageNavigator.onViewPaused()
        navigationDataListener.liveLogger?.let {
            it.onPause()
        }
        // Runs after onPause; the widget config may be null and is passed on unchanged.
        navigationDataListener.liveLogger?.onStreamPaused(navigationDataListener.liveStoryUseCase.widgetConfig)
    }
}
