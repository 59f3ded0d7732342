package com.dorririx.platform.vibe

import com.dorririx.common.utils.AppContextHolder
import com.dorririx.lib_vibe_common_api.abstraction.NudgeController
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The vibes canvas's reaction nudge (the tooltips' rules): on the viewer's first day, after the settings' delay, until consumed. */
@RunWith(RobolectricTestRunner::class)
class ToolTipViewModelImplTest {

    @Test
    fun reactionNudgeShowsOnTheFirstDayAfterItsDelayUntilConsumed() = runBlocking {
        AppContextHolder.application.getSharedPreferences("dorririx_prefs", 0).edit().clear().commit()
        AppContextHolder.application.getSharedPreferences("live_remote_config", 0).edit()
            .putString("live.vibes.reaction.tooltip.delays", "[1,2,3]").commit()
        val nudges: NudgeController = ToolTipViewModelImpl()
        // Before the screen starts, the viewer's day is unknown: no nudge.
        nudges.onStickiesAvailable()
        assertFalse(nudges.showReactionNudge().first())

        nudges.onScreenStarted()
        nudges.onStickiesAvailable()
        val shownAfter = System.currentTimeMillis()
        assertTrue(nudges.showReactionNudge().first())
        assertTrue(System.currentTimeMillis() - shownAfter >= 1000)
        nudges.onReactionNudgeConsumed()
        assertFalse(nudges.showReactionNudge().first())

        // Consumed, it stays off for the rest of the day.
        val later: NudgeController = ToolTipViewModelImpl()
        later.onScreenStarted()
        later.onStickiesAvailable()
        assertFalse(later.showReactionNudge().first())
    }
}
