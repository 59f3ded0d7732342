package com.dorririx.platform.live.page.presentation.viewlistener

import android.app.Activity
import com.dorririx.platform.live.selfie.data.models.SelfieModel

/**
 * Keeps the Activity and SelfieModel so that openSelfie can be called later with no arguments.
 */
internal class SelfieClickAction(
    private val viewListener: LiveNavigationViewListener,
    private val activity: Activity,
    private val config: SelfieModel
) : () -> Unit {

    override fun invoke() {
        viewListener.livePageNavigator.openSelfie(activity, config)
    }
}
