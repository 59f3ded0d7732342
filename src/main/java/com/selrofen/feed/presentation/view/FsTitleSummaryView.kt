/*
 * Shows a feed item's title and, when enabled, its summary as a bottom-aligned column, with both
 * texts clickable. A tap on either text first asks the activity-scoped HomeViewModel to act on the
 * tap synchronously. It then launches a coroutine that sends a screen record to FeedViewModel and
 * reports the item's interaction data to the injected FeedEventListener. The boolean passed along
 * tells the two taps apart: false for the title and true for the summary.
 */
package com.selrofen.feed.presentation.view

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.selrofen.composable.repository.compose.ColorTokens
import com.selrofen.composable.repository.compose.VerticalSpacer
import com.selrofen.composable.repository.compose.utils.DimensionTokens
import com.selrofen.feed.domain.models.interaction.InteractionData
import com.selrofen.feed.domain.models.view.TitleSummaryViewData
import com.selrofen.feed.presentation.data.FeedScreenData
import com.selrofen.feed.presentation.commons.LocalEventTracker
import com.selrofen.feed.presentation.events.FeedEventListener
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import glance.internal.sdk.commons.analytics.AnalyticsSource
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun FsTitleSummaryView(
    index: Int,
    modifier: Modifier,
    titleSummaryViewData: TitleSummaryViewData,
) {
    // This value is remembered across recompositions and read by scrollToPosition when a tap
    // happens, so a tap uses whatever value it holds at that moment.
    val bottomScrollDirection = remember {
        mutableStateOf(
            AnalyticsSource(0)
        )
    }
    val eventListener = koinInject<FeedEventListener>()
    val coroutineScope = rememberCoroutineScope()
    val localEventTracker = LocalEventTracker.current
    val context = LocalContext.current
    val feedViewModel: FeedViewModel = koinViewModel()
    // The composable must be hosted in a context that is an AppCompatActivity, because the cast
    // throws otherwise.
    val activity = (LocalContext.current as AppCompatActivity)
    // Scoping HomeViewModel to the activity means this item shares one instance with other
    // composables in the same activity, such as GestureEventTracker.
    val homeViewModel: HomeViewModel = koinViewModel(viewModelStoreOwner = activity)
    // This lambda has no remember keys, so it is built once; it still reads
    // bottomScrollDirection.value on each call.
    val scrollToPosition = remember { { isSummaryTap: Boolean ->
        homeViewModel.onTitleSummaryTap(bottomScrollDirection.value, isSummaryTap)
    } }
    // Only a change of tracker or index rebuilds this lambda; context and feedViewModel stay as
    // they were when it was built.
    val onTitleSummaryTap = remember(localEventTracker, index) {
        { interactionData: InteractionData, isSummaryTap: Boolean ->
            scrollToPosition(isSummaryTap)
            // The scroll request above runs before this coroutine starts. Inside it, sendScreen
            // finishes before onInteraction is called. The scope is cancelled when this composable
            // leaves composition.
            coroutineScope.launch {
                feedViewModel.sendScreen(FeedScreenData(index, 2))
                eventListener.onInteraction(interactionData, context, localEventTracker)
            }
            // The explicit Unit makes the lambda return Unit instead of the Job from launch.
            Unit
        }
    }

    // When the item is not visible, nothing is emitted, not even an empty Column.
    if (titleSummaryViewData.isVisible) {
        Column(
            modifier = titleSummaryModifier(modifier).semantics(mergeDescendants = true) {
                contentDescription = titleSummaryViewData.title?.text.orEmpty()
            },
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            // The title Text is emitted only when the title text is non-null, and tapping it
            // passes false.
            titleSummaryViewData.title?.text.let {
                when (it) {
                    null -> {}
                    else -> {
                        Text(
                            text = it,
                            style = titleSummaryViewData.titleStyle.textStyle.style,
                            maxLines = titleSummaryViewData.lineConfig.titleMaxLines,
                            overflow = titleSummaryViewData.lineConfig.overflow,
                            color = titleSummaryViewData.titleStyle.textStyle.color,
                            modifier = Modifier.clickable { onTitleSummaryTap(titleSummaryViewData.interactionData, false) }
                        )
                    }
                }
            }
            // The summary appears only when isSummaryVisible is true and the summary text is
            // non-null; the spacer sits above it only in that case.
            when(titleSummaryViewData.isSummaryVisible){
                true -> {
                    titleSummaryViewData.summary?.text.let {
                        when (it) {
                            null -> {}
                            else -> {
                                VerticalSpacer(DimensionTokens.spacerSmall)
                                // Unlike the title, this style is built here with a fixed size,
                                // font and drop shadow, and tapping it passes true.
                                Text(
                                    text = it,
                                    style = MaterialTheme.typography.subtitle1.copy(
                                        fontSize = 14.sp,
                                        fontFamily = FontFamily.SansSerif,
                                        shadow = Shadow(
                                            color = Color.Black,
                                            offset = Offset(2f, 2f),
                                            blurRadius = 6f
                                        )
                                    ),
                                    color = ColorTokens.summaryTextColor,
                                    lineHeight = 16.sp,
                                    overflow = titleSummaryViewData.lineConfig.overflow,
                                    maxLines = titleSummaryViewData.lineConfig.summaryMaxLines,
                                    modifier = Modifier
                                        .clickable { onTitleSummaryTap.invoke(titleSummaryViewData.interactionData, true) }
                                )
                            }
                        }
                    }
                }
                false -> {}
            }

        }
    }
}
