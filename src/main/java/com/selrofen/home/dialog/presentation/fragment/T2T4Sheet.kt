package com.selrofen.home.dialog.presentation.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import com.selrofen.R
import com.selrofen.home.dialog.viewmodel.NudgeDialogViewModel

/** What the T2T4 sheet's view reports: its call to action taken (the user moves to type 4), or closed with "Not now". */
enum class T2T4DialogState { CLICKED, DISMISSED }

/** Closes the T2T4 sheet once its view is ready (`runWhenViewReady`). */
class FragmentCallback(private val fragment: DialogFragment) : () -> Unit {
    override fun invoke() = fragment.dismissAllowingStateLoss()
}

/** The SDK's look for its nudges, as the T2T4 sheet reads it: the discover nudge's title colour. */
object SDKInitializer {
    class DiscoverNudgeConfig(val titleTextColor: Int)
    class UiConfig(val discoverNudgeConfig: DiscoverNudgeConfig)

    private val config = UiConfig(DiscoverNudgeConfig(0xFF202124.toInt()))

    fun getConfig(): UiConfig = config
}

/** The sheet's frame: the glance wallpaper badge above the content when the config asks for it. */
@Composable
fun T234Sidekick(showSidekickWidget: Boolean, content: @Composable () -> Unit) {
    Column(Modifier.fillMaxWidth().background(Color.White)) {
        if (showSidekickWidget) {
            Text(
                stringResource(R.string.t2t4_sidekick), color = Color(0xFF1A73E8), fontSize = 12.sp,
                modifier = Modifier.padding(start = 24.dp, top = 16.dp),
            )
        }
        content()
    }
}

/** The T2T4 prompt: turn Glance on for the lock screen (CLICKED), or not now (DISMISSED). */
@Composable
fun T2T4View(viewModel: NudgeDialogViewModel, alpha: Float, onState: (T2T4DialogState) -> Unit) {
    val textColor = Color(SDKInitializer.getConfig().discoverNudgeConfig.titleTextColor)
    Column(Modifier.fillMaxWidth().alpha(alpha).padding(24.dp)) {
        Text(stringResource(R.string.t2t4_title), color = textColor, fontSize = 20.sp)
        Text(stringResource(R.string.t2t4_text), color = textColor, modifier = Modifier.padding(top = 8.dp, bottom = 16.dp))
        Row {
            TextButton(onClick = { onState(T2T4DialogState.DISMISSED) }) { Text(stringResource(R.string.t2t4_not_now)) }
            Button(onClick = { onState(T2T4DialogState.CLICKED) }) { Text(stringResource(R.string.t2t4_turn_on)) }
        }
    }
}
