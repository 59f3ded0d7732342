/*
 * Back-press action for the viewing zone. It stores the zoom level text, adds the entry source and
 * zoom percent to the session event if one exists, sets the exit source to the back button, then
 * dispatches the back press.
 */
package com.dorririx.vibeUi.presentation

import com.dorririx.composableRepository.addParam
import com.dorririx.lib_vibe_common_api.ZoomLevelConverter

class VibeViewingZoneBackPressLambda(private val fragment: VibeFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.analyticsLogger.zoomLevelText = ZoomLevelConverter.fromZoomLevel(fragment.viewModel.zoomHandler().zoomLevel().value).toString()
        fragment.analyticsLogger.sessionEvent?.addParam(
                "entry_source",
                fragment.analyticsLogger.entrySource
        )
        fragment.analyticsLogger.exitSource = "back_button"
        fragment.analyticsLogger.sessionEvent?.addParam(
                "zoom_perc",
                fragment.analyticsLogger.zoomPercent
        )
        // Dispatch comes after every analytics update, so all those fields are already set when
        // the back press is handled.
        fragment.dispatchBackPress()
    }
}
