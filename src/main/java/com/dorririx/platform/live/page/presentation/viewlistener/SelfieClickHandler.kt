package com.dorririx.platform.live.page.presentation.viewlistener

import android.app.Activity
import com.dorririx.core.guestlogin.data.GuestLoginSelfieAction
import com.dorririx.platform.live.page.presentation.fragment.NavigationView
import com.dorririx.platform.live.selfie.data.models.SelfieModel

/**
 * The Activity is fixed when this is built; only the SelfieModel changes from call to call.
 */
internal class SelfieClickHandler(
    private val navigationView: NavigationView,
    private val viewListener: LiveNavigationViewListener,
    private val activity: Activity
) : (SelfieModel) -> Unit {

    override fun invoke(config: SelfieModel) {
        // Opening the selfie is deferred into SelfieClickAction and dispatched with
        // GuestLoginSelfieAction rather than calling openSelfie here.
        navigationView.dispatchAction(
            GuestLoginSelfieAction(),
            SelfieClickAction(
                viewListener,
                activity,
                config
            )
        )
    }
}
