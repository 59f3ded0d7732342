package com.selrofen.home.dialog.presentation.renderer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.selrofen.home.dialog.domain.model.AiLooksDialogEvent
import com.selrofen.home.dialog.presentation.compose.NudgeSheetContent
import com.selrofen.home.dialog.viewmodel.NudgeViewModel
import glance.ui.sdk.nudge.NudgeEvent
import org.koin.androidx.compose.koinViewModel

/** Draws a global nudge that has its own renderer (type 6, the AI looks nudge). */
interface NudgeContentRenderer {
    @Composable
    fun Render(nudgeEvent: NudgeEvent?)
}

/** The AI looks nudge: its texts and two calls to action; it reports to the sheet's [NudgeViewModel]. */
class AiLooksNudgeRenderer : NudgeContentRenderer {
    @Composable
    override fun Render(nudgeEvent: NudgeEvent?) {
        val viewModel: NudgeViewModel = koinViewModel()
        LaunchedEffect(nudgeEvent?.id) { viewModel.onAiLooksEvent(AiLooksDialogEvent.Shown) }
        NudgeSheetContent(
            nudgeEvent,
            onPrimary = { viewModel.onAiLooksEvent(AiLooksDialogEvent.Navigate) },
            onSecondary = { viewModel.onAiLooksEvent(AiLooksDialogEvent.Dismiss) },
        )
    }
}
