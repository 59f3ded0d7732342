/*
 * Sets up the sensor nudge so that its callback reports a slideSnap action to the view model.
 */
package com.selrofen.home.presentation.activity

import com.selrofen.home.data.models.nudge.NudgeAction

internal suspend fun GlHomeActivity.registerSensor() {
    presentationHelper.handleSensorNudge {
        viewModel.onNudgeAction(NudgeAction.slideSnap)
    }
}
