package com.dorririx.platform.live.page.presentation.navigator

import android.app.Activity
import androidx.fragment.app.Fragment
import com.dorririx.core.live.data.rtmmodel.request_board.RequestBoardWrapper
import com.dorririx.platform.live.page.presentation.liveviews.request_board.RequestBoardCallback
import com.dorririx.platform.live.page.presentation.liveviews.request_board.RequestBoardViewerLogger
import com.dorririx.platform.live.paywall.data.PaywallConfigModel
import com.dorririx.platform.live.paywall.data.PaywallPitaraConfigModel
import com.dorririx.platform.live.selfie.data.models.SelfieModel
import com.dorririx.platform.navigation.presentation.navigator.NavigationNavigator

/** What the live page's listener pieces open over the streams (`LivePageViewListenerImp.livePageNavigator`). */
interface LiveNavigator : NavigationNavigator {
    /** A sheet or page over the streams: a dialog is shown as one, a page goes in the page's child container. */
    fun showFragment(fragment: Fragment, tag: String?)

    /** A page added over the streams in the page's child container, back closing it. */
    fun addFragment(fragment: Fragment, tag: String?)

    fun navigateTo(fragment: Fragment, tag: String?)

    /** The request board of [channelId]'s stream [streamId], [playIntro] playing its opening animation. */
    fun showRequestBoard(data: RequestBoardWrapper, playIntro: Boolean, channelId: String, streamId: String,
                         logger: RequestBoardViewerLogger?, callback: RequestBoardCallback?)

    /** A guest's upvote on the minimized board, once signed in: the board opens to take the vote. */
    fun handleRequestBoardUpvote(data: RequestBoardWrapper, isMinimized: Boolean, channelId: String, streamId: String,
                                 logger: RequestBoardViewerLogger?, callback: RequestBoardCallback?)

    /** The paywall's join button: the paywall sheet for [model]'s stream. */
    fun onJoinNow(model: PaywallConfigModel)

    /** A paywall paid: the stream in sight is handed the coins it unlocked. */
    fun onTransactionDone(model: PaywallPitaraConfigModel)

    /** The stream's view paused: what was opened over that stream closes. */
    fun onViewPaused()

    fun openProfile(id: String)

    /** A stream's selfie button: the selfie screen for [config]'s stream, opened by the platform. */
    fun openSelfie(activity: Activity, config: SelfieModel)
}
