package com.dorririx.platform.live.page.presentation.viewlistener

import android.app.Activity
import com.dorririx.platform.live.selfie.data.models.SelfieConfig

/**
 * Keeps the Activity and SelfieConfig so that openSelfie can be called later with no arguments.
 */
internal class SelfieClickAction(
    private val viewListener: LivePageViewListenerImp,
    private val activity: Activity,
    private val config: SelfieConfig
) : () -> Unit {

    override fun invoke() {
        viewListener.livePageNavigator.openSelfie(activity, config)
    }
}
