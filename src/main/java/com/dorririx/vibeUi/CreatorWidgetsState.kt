package com.dorririx.vibeUi

import androidx.compose.runtime.MutableState

/** What the creator's widgets show: the player's timer, the context card and the score card (null: not shown). */
class CreatorWidgetsState(
    val playerTimer: MutableState<TimerData?>,
    val contextCard: MutableState<ContextCardData?>,
    val vibesScoreCard: MutableState<ScoreCardData?>
)

/** The context card: its text, its width in tiles, its id and whether it is shown (and logs its impression). */
class ContextCardData(val text: String, val widthInTiles: Int, title: String?, val showImpression: Boolean) {
    val title: String = title.orEmpty()
}

/** The player's timer (the widget reads none of its values yet). */
class TimerData

/** The vibe's score card (the widget reads none of its values yet). */
class ScoreCardData

/** Where the widgets' impressions are logged: the canvas's session logger (none: nothing is logged). */
class WidgetAnalytics(val source: VibeAnalyticsLogger?)
