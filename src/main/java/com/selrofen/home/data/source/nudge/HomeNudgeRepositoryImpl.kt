package com.selrofen.home.data.source.nudge

import com.selrofen.home.data.models.nudge.NudgeAction
import com.selrofen.home.data.models.nudge.NudgeResult
import com.selrofen.home.domain.HomeSessionState
import com.selrofen.home.domain.models.NudgeState
import com.selrofen.home.domain.nudge.NudgeController
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.config.Type2ToType4NudgeConfig
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The home nudge engine: runs the nudge sources while the home shows its nudges ([loadNudges]), turns what they report
 * into [NudgeResult]s for the home (through the session's nudge state) and hands the home's actions to them.
 * Built sources: keep-screen-on, the add-shortcut sheet, the T2T4 sheet, the stored global nudges, the feed's swipe-up
 * nudge ([bannerDataSource], told its stored counts and caps by [swipeNudgeModel]).
 */
class HomeNudgeRepositoryImpl(
    private val sessionState: HomeSessionState,
    val keepScreenOnDataSource: KeepScreenOnDataSource,
    val appShortcutDataSource: AppShortcutNudgeSource,
    val t2t4DataSource: T2T4NudgeSource,
    val userNudgeDataSource: GlobalNudgeSource,
    val bannerDataSource: NudgeDataSource,
    private val swipeNudgeModel: suspend () -> com.selrofen.home.data.models.nudge.NudgeState,
) : NudgeController {
    /** The swipe-up nudge was dismissed once already (its animation shown): a second dismiss (its end) hides it. */
    private var bannerDismissed = false

    /** The swipe-up source's Show is shown by the home (Shown); its Hide hides it. */
    fun mapBanner(banner: NudgeResult.NudgeBanner): NudgeResult =
        if (banner == NudgeResult.NudgeBanner.Show) NudgeResult.NudgeBanner.Shown else banner

    fun nudgeCollector(): FlowCollector<NudgeResult> = FlowCollector { sessionState.updateNudge(NudgeState.Showing(it)) }

    /** The timer's Kept keeps the screen on; once Expired the user is asked whether they are still there. */
    fun toKeepScreenOnResult(state: NudgeResult.BannerNudge): NudgeResult = when (state) {
        NudgeResult.BannerNudge.Kept -> NudgeResult.BannerNudge.On
        NudgeResult.BannerNudge.Expired -> NudgeResult.BannerNudge.Expanded
        else -> state
    }

    /** The add-shortcut source emits only when its sheet is due: the home shows it as its sheet. */
    @Suppress("UNUSED_PARAMETER")
    fun toShortcutResult(due: Boolean): NudgeResult = NudgeResult.Dialog.Sheet.AppShortcut

    /** The T2T4 source emits its config when the sheet is due: the home shows the sheet with the config's flags. */
    fun toT2T4Result(config: Type2ToType4NudgeConfig): NudgeResult = NudgeResult.Dialog.Sheet.T2T4(
        config.shouldShowGlanceWallpaperBtn, config.shouldRecordNudgeShown, config.migrateUserOnNudgeVisible,
        config.migrateUserOnNudgeWentOnBG,
    )

    /** Suspends while the caller's scope lives (the home's lifecycle). */
    override suspend fun loadNudges() = coroutineScope {
        launch { AppShortcutNudgeCollector(this@HomeNudgeRepositoryImpl)(this) }
        launch { t2t4DataSource.observe().map { toT2T4Result(it) }.collect(nudgeCollector()) }
        launch { UserNudgeStatusCollector(this@HomeNudgeRepositoryImpl)(this) }
        launch { MergeBannerFlow(this@HomeNudgeRepositoryImpl)(this) }
        launch {
            bannerDataSource.setNudgeModel(swipeNudgeModel())
            bannerDataSource.onNudgeAction(NudgeAction.Event.Show)
        }
        keepScreenOnDataSource.attach(this)
        KeepScreenOnNudgeCollector(this@HomeNudgeRepositoryImpl)(this)
    }

    override suspend fun handleNudge(nudgeAction: NudgeAction) {
        Logger.debug("home nudge action %s", nudgeAction)
        when (nudgeAction) {
            NudgeAction.Lifecycle.Resumed, NudgeAction.Touch.Debounced, NudgeAction.Device.Continue,
            NudgeAction.Device.Ready -> keepScreenOnDataSource.keep()
            NudgeAction.Lifecycle.Stopped, NudgeAction.Dialog.Ready -> keepScreenOnDataSource.release()
            NudgeAction.SwipeUp.Dismiss -> bannerDataSource.onNudgeAction(
                if (bannerDismissed) NudgeAction.Event.Reset else NudgeAction.Event.Dismiss,
            ).also { bannerDismissed = true }
            is NudgeAction.HomeAction -> bannerDataSource.onHomeAction(nudgeAction)
            else -> Unit
        }
    }

    override suspend fun refresh() {
        sessionState.reset()
        keepScreenOnDataSource.keep()
    }
}
