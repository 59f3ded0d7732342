/*
 * Handles taps and pin events on an AMA entry in the live page. A tap opens the AMA page through
 * liveStoryViewListener, gated by the login flow when a loginListener was supplied and by a guest
 * login otherwise. A pin logs an impression through navigationDataListener's logger, built from
 * the current widget config, the coin balance and the AMA id.
 */
package com.dorririx.platform.live.page.presentation.viewlistener

import com.dorririx.analytics_api.data.events.ImpressionEvent
import com.dorririx.core.guestlogin.data.GuestLoginData
import com.dorririx.core.listeners.login.LoginListener
import com.dorririx.core.live.data.AmaPageDataModel
import com.dorririx.platform.live.attendees.presentation.listeners.AmaViewListener
import com.dorririx.platform.live.page.domain.datalistener.NavigationDataListener
import com.dorririx.platform.live.page.presentation.fragment.NavigationView

class AmaListener(
    private val loginListener: LoginListener?,
    private val navigationView: NavigationView,
    private val liveStoryViewListener: LiveStoryViewListenerImpl,
    private val navigationDataListener: NavigationDataListener,
) : AmaViewListener {
    override fun onAmaClick(model: AmaPageDataModel) {
        // With a loginListener, checkLogin runs first and openAmaPage is handed to
        // runWithLoginCheck as a deferred block; without one, the same block goes to
        // runWithGuestLogin with a new, default GuestLoginData.
        if(loginListener!=null){
            loginListener.checkLogin()
            navigationView.runWithLoginCheck{ liveStoryViewListener.openAmaPage(navigationView, model, navigationDataListener) }
        } else {
            navigationView.runWithGuestLogin(GuestLoginData(), { liveStoryViewListener.openAmaPage(navigationView, model, navigationDataListener) })
        }
    }

    override fun onAmaPinned(amaId: String?) {
        with(navigationDataListener) {
            // The story details are read at call time. A missing widget config, story detail or
            // amaId becomes an empty string in the map, and the map is merged through
            // addCommonParams. Nothing is logged when logger is null.
            val storyDet = widgetState.widgetConfig?.liveStoryDet
            logger?.let {
                it.loggerUtil.logEvent(
                    ImpressionEvent(
                        eventType = "impression",
                        utmMedium = "live",
                        source = it.addCommonParams(
                            hashMapOf(
                                "stid" to (storyDet?.streamId ?: ""),
                                "chid" to (storyDet?.channelId ?: ""),
                                "coin_balance" to getCoinBalanceCount().toString(),
                                "ama_id" to (amaId ?: "")
                            )
                        ),
                        event = "ama_pinned",
                        productId = "viewer_stream",
                        sessionId = it.sourceInfo.sessionId
                    )
                )
            }
        }
    }
}
