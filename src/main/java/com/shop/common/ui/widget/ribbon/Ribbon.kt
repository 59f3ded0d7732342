/*
 * Renders promotional ribbons on the left or right side. The two ByType entry points pick a width
 * and content composable from the ribbon's type, then pass that content to LeftRibbon or
 * RightRibbon. Simple ribbons show one bold text. Timer ribbons collect a once-per-second
 * countdown flow into Compose state. They show a title and HH:mm:ss while more than a second
 * remains, and a label otherwise.
 */
package com.shop.common.ui.widget.ribbon

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.shop.common.api.data.RibbonData
import com.shop.common.api.data.RibbonType
import com.shop.common.api.data.SimpleRibbonData
import com.shop.common.api.data.TimerRibbonData
import com.shop.common.composable.ColorTokens
import com.shop.common.composable.Dimens
import com.shop.common.composable.StyledText
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.concurrent.TimeUnit

@Composable
fun LeftRibbonByType(modifier: Modifier, ribbon: RibbonData) {
    // Only SIMPLE and TIMER produce output, each with its own fixed required width; any other type
    // composes nothing. The cast of content must match the type, or it throws ClassCastException.
    when (ribbon.type) {
        RibbonType.SIMPLE -> {
            LeftRibbon(modifier = modifier.requiredWidth(Dimens.simpleRibbonWidth)) {
                SimpleRibbon(metaData = ribbon.content as SimpleRibbonData)
            }
        }

        RibbonType.TIMER -> {
            LeftRibbon(modifier = modifier.requiredWidth(Dimens.timerRibbonWidth)) {
                TimerRibbon(metaData = ribbon.content as TimerRibbonData)
            }
        }

        else -> {

        }

    }
}

@Composable
fun RightRibbonByType(modifier: Modifier, ribbon: RibbonData) {
    // Same dispatch as LeftRibbonByType, differing only in the container used.
    when (ribbon.type) {
        RibbonType.SIMPLE -> {
            RightRibbon(modifier = modifier.requiredWidth(Dimens.simpleRibbonWidth)) {
                SimpleRibbon(metaData = ribbon.content as SimpleRibbonData)
            }
        }

        RibbonType.TIMER -> {
            RightRibbon(modifier = modifier.requiredWidth(Dimens.timerRibbonWidth)) {
                TimerRibbon(metaData = ribbon.content as TimerRibbonData)
            }
        }

        else -> {

        }

    }
}

@Composable
fun SimpleRibbon(metaData: SimpleRibbonData) {
    StyledText(
        modifier = Modifier.wrapContentSize(),
        text = metaData.text ?: "",
        textSize = Dimens.ribbonTextSize,
        textColor = ColorTokens.ribbonText,
        fontWeight = FontWeight.Bold,
    )
}

@Composable
fun TimerRibbon(metaData: TimerRibbonData) {
    // Starts at 0, so the label branch below is shown until the flow's first emission.
    val remainingTime = remember { mutableStateOf(0L) }
    val timerLabel = metaData.label
    // duration is used as an absolute epoch timestamp in milliseconds, not a length, because
    // countdownTimer compares it with the current time; when it is null, only the label after the
    // elvis is shown.
    metaData.duration?.toLong()?.let {
        // Keyed on the timestamp, so a changed value cancels the old countdown and starts a new
        // one, while the same value keeps it running across recompositions.
        LaunchedEffect(it) {
            countdownTimer(it).collect { timeLeft ->
                remainingTime.value = timeLeft
                println("timeLeft $timeLeft")
            }
        }

        // The flow stops once the target passes, so its last emitted value is at most about one
        // second; this threshold shows the label for that final state instead of leaving 00:00:00
        // or 00:00:01 on screen.
        if (remainingTime.value <= 1000) {
            StyledText(
                modifier = Modifier.wrapContentSize(),
                text = timerLabel ?: "",
                textSize = Dimens.timerLabelTextSize,
                textColor = ColorTokens.ribbonText,
                fontWeight = FontWeight.Bold
            )
        } else {
            Column(
                modifier = Modifier.wrapContentSize(),
                horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
            ) {
                StyledText(
                    text = metaData.text ?: "",
                    textSize = Dimens.timerTitleTextSize,
                    textColor = ColorTokens.timerTitleText,
                    fontWeight = FontWeight.Medium
                )

                // Hours are not wrapped at 24, so 90,061,000 ms shows as 25:01:01.
                val hours = TimeUnit.MILLISECONDS.toHours(remainingTime.value)
                val minutes = TimeUnit.MILLISECONDS.toMinutes(remainingTime.value) % 60
                val seconds = TimeUnit.MILLISECONDS.toSeconds(remainingTime.value) % 60

                // Formatiranje za prikaz HH:mm:ss
                val timerDisplay = String.format("%02d:%02d:%02d", hours, minutes, seconds)

                StyledText(
                    text = timerDisplay,
                    textSize = Dimens.ribbonTextSize,
                    textColor = ColorTokens.ribbonText,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    } ?: StyledText(
        modifier = Modifier.wrapContentSize(),
        text = timerLabel ?: "",
        textSize = Dimens.timerLabelTextSize,
        textColor = ColorTokens.ribbonText,
        fontWeight = FontWeight.Bold
    )
}

// Emits the milliseconds left until the given timestamp, once per second, until it is reached.
private fun countdownTimer(futureTimestampInMillis: Long): Flow<Long> = flow {
    while (System.currentTimeMillis() < futureTimestampInMillis) {
        // The clock is read a second time here, so the emitted value can be slightly below the gap
        // checked above, even zero.
        emit(futureTimestampInMillis - System.currentTimeMillis())
        delay(1000)
    }
}
