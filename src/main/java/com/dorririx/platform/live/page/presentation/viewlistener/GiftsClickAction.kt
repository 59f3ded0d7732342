/*
 * Takes a gift config and passes a GiftIconClickAction for it, with a default GuestLoginRequest,
 * to the NavigationView's runWithLogin. Opening gifts therefore goes through that login flow.
 */
package com.dorririx.platform.live.page.presentation.viewlistener

import com.dorririx.core.guestlogin.data.GuestLoginRequest
import com.dorririx.platform.gifting.LiveGiftConfigModel
import com.dorririx.platform.live.page.domain.datalistener.NavigationDataListener
import com.dorririx.platform.live.page.presentation.fragment.NavigationView

internal class GiftsClickAction(
    private val navigationView: NavigationView,
    private val livePageViewListener: LiveNavigationViewListener,
    private val navigationDataListener: NavigationDataListener
) : (LiveGiftConfigModel) -> Unit {

    override fun invoke(liveGiftConfigModel: LiveGiftConfigModel) {
        // A new action is built on each call, capturing this particular config.
        navigationView.runWithLogin(
            GuestLoginRequest(),
            GiftIconClickAction(
                livePageViewListener,
                liveGiftConfigModel,
                navigationDataListener
            )
        )
    }

}
