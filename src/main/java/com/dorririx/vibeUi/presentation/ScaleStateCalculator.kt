/*
 * Maps the board's current zoom value onto one of seven zoom levels by testing it against the
 * converter's thresholds in order.
 */
package com.dorririx.vibeUi.presentation

import com.dorririx.lib_vibe_common_api.ZoomLevel
import com.dorririx.lib_vibe_common_api.ZoomLevelConverter
import com.dorririx.vibeUi.activityBoard.ActivityBoardScale
import com.dorririx.vibeUi.activityBoard.ActivityBoardState

/**
 * Mapping [ActivityBoardScale.zoom] value to a [ZoomLevel]
 * */
class ScaleStateCalculator(
    private val lazyLayoutState: ActivityBoardState
) : Function0<ZoomLevel> {
    override fun invoke(): ZoomLevel = lazyLayoutState.scale.value.zoom.run {
        when {
            // The first threshold the zoom is below picks the level, so a value equal to a
            // threshold moves to the next level, and anything not below the sixth threshold
            // becomes LEVEL_SIX.
            this < ZoomLevelConverter.levelOneThreshold -> ZoomLevel.LEVEL_ZERO

            this < ZoomLevelConverter.levelTwoThreshold -> ZoomLevel.LEVEL_ONE

            this < ZoomLevelConverter.levelThreeThreshold -> ZoomLevel.LEVEL_TWO

            this < ZoomLevelConverter.levelFourThreshold -> ZoomLevel.LEVEL_THREE

            this < ZoomLevelConverter.levelFiveThreshold -> ZoomLevel.LEVEL_FOUR

            this < ZoomLevelConverter.levelSixThreshold -> ZoomLevel.LEVEL_FIVE

            else -> ZoomLevel.LEVEL_SIX
        }
    }
}
