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

/** The vibes canvas's nudges (the tooltips' rules): the reaction nudge on the viewer's first day after the settings' delay until consumed; the sticky-creation nudge. */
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

    @Test
    fun stickyCreationNudgeShowsOnceAVideoStartsUntilTheViewerMakesASticky() = runBlocking {
        AppContextHolder.application.getSharedPreferences("dorririx_prefs", 0).edit().clear().commit()
        val nudges = ToolTipViewModelImpl()
        nudges.onScreenStarted()
        assertFalse(nudges.getStickyCreationToolTipFlow().first())
        nudges.onVideoStarted()
        assertTrue(nudges.getStickyCreationToolTipFlow().first())
        nudges.onStickyCreated()
        assertFalse(nudges.getStickyCreationToolTipFlow().first())
        // A viewer who has made a sticky is not nudged again.
        val later: NudgeController = ToolTipViewModelImpl().apply { onScreenStarted(); onVideoStarted() }
        assertFalse(later.getStickyCreationToolTipFlow().first())
    }
}
