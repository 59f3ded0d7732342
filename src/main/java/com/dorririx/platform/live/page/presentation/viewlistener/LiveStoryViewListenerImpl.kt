/*
 * Hands the live page its story callbacks from the page view listener and the navigation data
 * listener. The follow, stream and recorded listeners are built once at construction, and their
 * getters return those same objects each time. The view resume and upcoming trailer listeners are
 * made anew on every call. The companion's openAskMeAnything opens the ask-me-anything screen over
 * an open sheet, then logs the click with the viewer's coin balance.
 */
package com.dorririx.platform.live.page.presentation.viewlistener

import android.app.Activity
import android.os.Bundle
import com.dorririx.analytics_api.data.events.ClickEvent
import com.dorririx.core.listeners.login.LoginListener
import com.dorririx.core.live.data.AmaPageDataModel
import com.dorririx.platform.live.attendees.presentation.fragments.AskMeAnythingFragment
import com.dorririx.platform.live.page.data.dataclass.TrailerPreviewProductTilesConfig
import com.dorririx.platform.live.page.data.widgetconfig.LiveWidgetViewConfig
import com.dorririx.platform.live.page.domain.datalistener.NavigationDataListener
import com.dorririx.platform.live.page.presentation.fragment.NavigationView
import com.dorririx.platform.live.page.presentation.navigator.LiveNavigator
import com.dorririx.platform.live.trailer.data.models.TrailerData

class LiveStoryViewListenerImpl(
    val viewListenerImp: LivePageViewListenerImp,
    private val navigationDataListener: NavigationDataListener,
    navigationView: NavigationView,
    loginListener: LoginListener?,
    activity: Activity,
    liveNavigator: LiveNavigator
) :
    LiveStoryViewListener {

    private val followActionListener =
        FollowActionListener(viewListenerImp, navigationDataListener)
    /**
     * Taken from viewListenerImp once here, so a later replacement there is not seen by
     * getProfileClickListener.
     */
    private val profileListener: ProfileClickListener =
        viewListenerImp.profileListener
    /**
     * Receives this while the object is still being constructed; Kotlin sets properties in
     * declaration order, so recordedLiveViewListener is still unassigned at that moment.
     */
    private val liveStreamListener =
        LiveStreamViewListener(
            navigationDataListener,
            viewListenerImp,
            navigationView,
            loginListener,
            this,
            activity,
            liveNavigator
        )
    private val recordedLiveViewListener =
        RecordedLiveViewListener(navigationDataListener, viewListenerImp, navigationView)


    override fun getStoryViewCallbacks(): LiveStoryViewCallbacks {
        return liveStreamListener
    }


    /**
     * Returns a new ViewResumeListener on each call rather than a cached one.
     */
    override fun getViewResumeListener(): (LiveWidgetViewConfig) -> Unit {
        return ViewResumeListener(navigationDataListener)
    }

    override fun getUpcomingTrailerCardClickListener(): Function2<TrailerData, TrailerPreviewProductTilesConfig, Unit> {
        return UpcomingTrailerCardClickListener(viewListenerImp)
    }

    override fun getFollowViewListener(): FollowViewListener {
        return followActionListener
    }

    override fun getRecordedLiveViewCallbacks(): RecordedLiveViewCallbacks {
        return recordedLiveViewListener
    }

    override fun getProfileClickListener(): ProfileClickListener {
        return profileListener
    }


    companion object {
        @JvmStatic
        fun openAskMeAnything(
            viewListener: LiveStoryViewListenerImpl,
            view: NavigationView,
            data: AmaPageDataModel?,
            navigationDataListener: NavigationDataListener
        ) {
            // Does nothing, neither the fragment nor the log, unless the navigation sheet is
            // showing.
            if (view.isSheetShowing()) {
                                    viewListener.viewListenerImp.livePageNavigator.showFragment(AskMeAnythingFragment().apply {
                        arguments = Bundle().apply{
                            // The model goes under the key data; a null model is still put, so the
                            // fragment gets a null entry.
                            putParcelable("data", data)
                        }
                    },null)
                val liveLogger = navigationDataListener.liveLogger
                // run makes the logger the receiver, so addCommonParams, streamSession and
                // analyticsLogger below are its members; with no logger, nothing is logged.
                liveLogger?.run {
                    // Stream and channel ids are null when no model was passed.
                    val streamId = data?.streamId
                    val channelId = data?.channelId
                    val coinBalanceEvent = navigationDataListener.coinBalance()

                    // The balance is turned into text by string templating, so a balance of 120
                    // gives the entry coin_balance = "120".
                    val coinBalanceEventParams = mapOf(
                        "coin_balance" to "$coinBalanceEvent"
                    )


                    val event = ClickEvent(
                        "click",
                        "live",
                        addCommonParams(coinBalanceEventParams),
                        "ama_option",
                        "viewer_stream",
                        streamId,
                        channelId,
                        streamSession().sessionId()
                    )
                    analyticsLogger().log(event)
                }
            }
        }
    }
}
