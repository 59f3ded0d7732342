package com.selrofen.home.presentation.activity

import androidx.lifecycle.lifecycleScope
import com.selrofen.home.data.models.nudge.NudgeAction
import com.selrofen.home.data.models.nudge.NudgeResult
import com.selrofen.home.dialog.util.DialogHelper
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * ## Role:
 *  To collect nudge results from [viewModel] and handle them accordingly.
 *
 * ## Params:
 *  - `this`: Instance of [GlHomeActivity].
 *
 * ## Workflow:
 *  - Collects the latest nudge results in the lifecycle scope.
 *  - Reacts to different nudge types:
 *        - BannerNudge  -> Keep the screen on/off or show the banner.
 *        - Dialog       -> Observe resets, then show the sheet or the dialog.
 *        - NudgeUpdate  -> Close, show the update or restart the sensor job.
 *        - NudgeAlert   -> Show the alert and report it to the view model.
 *        - NudgeTip     -> Show the tip.
 *        - Permission   -> Check the notification permission and report it.
 *        - Prompt       -> Show the prompt.
 *  - Runs `viewModel.loadNudges()` in a second coroutine.
 *
 * @see NudgeResult
 */
internal fun GlHomeActivity.observeNudgeResult() {
    // This is not gated by repeatOnLifecycle, so results are handled until the activity is
    // destroyed. collectLatest cancels an unfinished handler when a newer result arrives.
    lifecycleScope.launch {
        viewModel.nudgeResults().collectLatest { nudgeResult ->
            when (nudgeResult) {
                NudgeResult.BannerNudge.On -> setKeepScreenOn(true)
                NudgeResult.BannerNudge.Off -> setKeepScreenOn(false)
                is NudgeResult.BannerNudge.Expanded -> navigator.showBanner(supportFragmentManager)
                is NudgeResult.Dialog.Sheet -> {
                    // The reset observer is registered before the sheet is shown, and is passed
                    // again on every Sheet result.
                    receiverManager.observe(this@observeNudgeResult, ResetNudgeObserver(this@observeNudgeResult))
                    navigator.showSheet(supportFragmentManager, nudgeResult)
                }
                is NudgeResult.Dialog.Error -> {
                    receiverManager.observe(this@observeNudgeResult, ResetNudgeObserver(this@observeNudgeResult))
                    DialogHelper.show(this@observeNudgeResult, nudgeResult.message)
                }
                is NudgeResult.NudgeUpdate.Finish -> if (!isFinishing) navigator.close(this@observeNudgeResult)
                NudgeResult.NudgeUpdate.Shown -> navigator.showUpdate(supportFragmentManager)
                NudgeResult.NudgeUpdate.Refresh -> {
                    // Cancel the previous sensor job first so this branch keeps only one
                    // registerSensor coroutine. It lives in lifecycleScope, not in the collector.
                    scopeJob?.cancel()
                    scopeJob = lifecycleScope.launch { registerSensor() }
                }
                is NudgeResult.NudgeAlert.Alert -> {
                    navigator.showAlert(this@observeNudgeResult, nudgeResult.value)
                    viewModel.onNudgeAction(NudgeAction.Alert.LikeNudge)
                }
                is NudgeResult.NudgeTip.Show -> navigator.showTip(supportFragmentManager, nudgeResult.value)
                NudgeResult.Permission.Granted -> {
                    checkForNotificationPermission()
                    viewModel.onNudgeAction(NudgeAction.Permission.Checked)
                }
                is NudgeResult.Prompt.Show -> {
                    navigator.showPrompt(supportFragmentManager, nudgeResult.title,
                        nudgeResult.text, nudgeResult.positive, nudgeResult.negative)
                }
                else -> Unit
            }
        }
    }
    // This needs its own coroutine because the collector above suspends until its flow completes.
    // It is launched after it, so collection has already begun.
    lifecycleScope.launch {
        viewModel.loadNudges()
    }
}
