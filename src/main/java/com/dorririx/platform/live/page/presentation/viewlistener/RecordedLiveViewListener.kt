/*
 * Supplies the recorded live page's callbacks and ties them to the shared navigation data
 * listener. The comment listener, comment sender, resume and first frame handlers are built once,
 * and their getters return those same objects. The pause, double tap and attendees handlers are
 * created anew per call. Selecting a widget config stores it in liveStoryUseCase, where the
 * comment handlers later read their stream and channel ids.
 */
package com.dorririx.platform.live.page.presentation.viewlistener

import androidx.fragment.app.FragmentManager
import com.dorririx.core.live.comment.presentation.CommentViewListener
import com.dorririx.core.live.comment.presentation.LiveCommentListener
import com.dorririx.core.live.data.LiveChannelStreamIdModel
import com.dorririx.platform.live.attendees.presentation.listeners.AttendeesActionListener
import com.dorririx.platform.live.page.data.dataclass.ReplayVideoQualityModel
import com.dorririx.platform.live.page.data.widgetconfig.LiveWidgetViewConfig
import com.dorririx.platform.live.page.domain.datalistener.NavigationDataListener
import com.dorririx.platform.live.page.presentation.fragment.NavigationView
import com.dorririx.platform.live.page.presentation.liveviews.VideoQualityBottomSheetFragment
import com.dorririx.platform.navigation.data.widgetconfig.NavigationWidgetConfig

class RecordedLiveViewListener(
    private val navigationDataListener: NavigationDataListener,
    private val viewListenerImp: LivePageViewListenerImp,
    private val navigationView: NavigationView,
) : RecordedLiveViewCallbacks {
    private val commentListener =
        RecordedLiveCommentListener(viewListenerImp, navigationDataListener, navigationView)
    private val commentSender =
        RecordedLiveCommentSender(viewListenerImp, navigationDataListener = navigationDataListener)
    /**
     * On resume, logs the view resume and then a card view tagged recorded_card, both skipped when
     * no logger is set.
     */
    private val viewResumeListener: (LiveWidgetViewConfig) -> Unit = {
        navigationDataListener.liveLogger?.logViewResume(it)
        navigationDataListener.liveLogger?.logCardView(it, "recorded_card")
    }
    /**
     * Ignores playerType and records the frame load both on the session event helper, if present,
     * and on the analytics manager.
     */
    private val firstFrameLisener = fun(playerType: Int?) {
        val liveLogger = navigationDataListener.liveLogger
        if (liveLogger != null) {
            liveLogger.sessionEventHelper?.recordFrameLoad()
            liveLogger.getAnalyticsManager().recordFrameLoad()
        }
    }

    override fun onWidgetConfigSelected(config: NavigationWidgetConfig?) {
        // Only a LiveWidgetViewConfig is stored; null or any other config type leaves the previous
        // one in place.
        if (config is LiveWidgetViewConfig) {
            navigationDataListener.liveStoryUseCase.widgetConfig = config
        }
    }

    override fun showVideoQualities(qualities: List<ReplayVideoQualityModel>?) {
        val navigator = viewListenerImp.livePageNavigator
        val fragment = VideoQualityBottomSheetFragment()
        // A null list is handed to the sheet unchanged.
        fragment.videoQualities = qualities
        // Each call adds a new sheet under the same tag, so repeated calls can stack several
        // sheets.
        val childFragmentManager: FragmentManager = navigator.hostFragment.childFragmentManager
        // Adds the sheet without a container view, then commits.
        childFragmentManager.beginTransaction().add(fragment, "Video_Quality_Fragment").commit()
    }

    override fun getViewPauseAction(): (LiveWidgetViewConfig) -> Unit {
        return fun(config: LiveWidgetViewConfig) {
            // Pauses the navigator before logging the pause and the view pause for the given
            // config.
            viewListenerImp.livePageNavigator.onPause()
            navigationDataListener.liveLogger?.logPause()
            navigationDataListener.liveLogger?.logViewPause(config)
        }
    }

    override fun getCommentSender(): LiveCommentListener {
        return commentSender
    }

    override fun getFirstFrameListener(): (Int?) -> Unit {
        return firstFrameLisener
    }

    override fun getCommentViewListener(): CommentViewListener {
        return commentListener
    }

    override fun getViewResumeListener(): (LiveWidgetViewConfig) -> Unit {
        return viewResumeListener
    }

    override fun getDoubleTapListener(): (LiveChannelStreamIdModel) -> Unit {
        return fun(config: LiveChannelStreamIdModel) {
            navigationDataListener.liveLogger?.logDoubleTap(config)
        }
    }

    override fun getAttendeesActionListener(): AttendeesActionListener {
        return RecordedLiveChannelListener(viewListenerImp, navigationDataListener)
    }
}
