/*
 * Draws a tappable footer row for a bundle grid, with a centered title and icon between two
 * dividers. A tap starts a coroutine that sends the footer's interaction to the feed event
 * listener, builds an analytics event from the current feed type and tracks it, then hides the
 * footer. The local visibility state starts from data.isVisible and is rebuilt only when
 * refreshKey changes. Because the click also writes isVisible = false on the data object, a later
 * refresh that passes the same object keeps the footer hidden.
 */
package com.selrofen.feed.presentation.view

import android.content.Context

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import kotlinx.coroutines.launch

import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

import com.selrofen.composable.repository.compose.AppColors
import com.selrofen.composable.repository.compose.widgets.ResourceIcon
import com.selrofen.feed.domain.models.view.BundleViewData
import com.selrofen.feed.domain.models.interaction.ItemInteraction
import com.selrofen.feed.domain.analytics.data.FeedAnalyticsEventData
import com.selrofen.feed.domain.tracker.EngagementEventTracker
import com.selrofen.feed.presentation.events.FeedEvent
import com.selrofen.feed.presentation.events.FeedEventListener
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.selrofen.home.domain.resolver.resolveBundleSource
import com.selrofen.home.domain.resolver.resolveFsBundleFeedData

@Composable
fun BundleGridFooterView(
    data: BundleViewData,
    modifier: Modifier,
    refreshKey: Int
) {

    val scope = rememberCoroutineScope()
    val eventListener: FeedEventListener = koinInject()
    val context = LocalContext.current
    val feedViewModel: FeedViewModel = koinViewModel()
    // The tracker is taken from the shared feed view model, so footer clicks are reported through
    // the same tracker as the rest of the feed.
    val engagementEventTracker = feedViewModel.feedTracker()

    // The visibility flag is re-read from the data only when the key changes
    val showFooter = remember(refreshKey) { mutableStateOf(data.isVisible) }

    // When the flag is false, nothing is emitted, so the footer takes no space in the layout.
    if (showFooter.value) {
        Row(
            modifier = modifier
                .fillMaxWidth(1f)
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .clickable {
                    // The handler is a suspend function and the click callback is not a coroutine,
                    // so it runs in the composition-bound scope and is cancelled if this
                    // composable leaves composition.
                    scope.launch {
                        onRailFooterClick(
                            eventListener,
                            data,
                            context,
                            engagementEventTracker,
                            feedViewModel,
                            showFooter
                        )
                    }
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This divider and the trailing one both use weight 1f with fill true. They split the
            // width left after the text and icon equally, which keeps the label centered.
            Divider(
                modifier = Modifier.weight(1f, true),
                color = AppColors.dividerColor,
                thickness = 1.dp
            )
            Spacer(modifier = Modifier.width(16.dp))
            Text(
                text = data.title,
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
            ResourceIcon(
                Modifier.padding(start = 4.dp).size(14.dp),
                data.iconRes.toInt()
            )
            Spacer(modifier = Modifier.width(16.dp))
            Divider(
                modifier = Modifier.weight(1f, true),
                color = AppColors.dividerColor,
                thickness = 1.dp
            )
        }
    }
}

/**
 * Runs in order: interaction dispatch, analytics tracking, then hiding. The footer stays visible
 * until tracking returns, so a second tap in that window can repeat the whole sequence.
 */
private suspend fun onRailFooterClick(
    eventListener: FeedEventListener,
    data: BundleViewData,
    context: Context,
    engagementEventTracker: EngagementEventTracker,
    feedViewModel: FeedViewModel,
    showFooter: MutableState<Boolean>
) {
    // No widget tracker is passed here, unlike the bundle item click path.
    eventListener.onInteraction(ItemInteraction(data.actionId), context, null)

    val adPodInfo = resolveBundleSource(feedViewModel.currentFeedType())
    // This result may be null; the safe call below then sends a null parent impression id instead
    // of failing.
    val analyticsTrackerAdStateInfo = resolveFsBundleFeedData(feedViewModel.currentFeedType())

    val analyticsData = FeedAnalyticsEventData(
        data.analyticsId,
        adPodInfo.toString(),
        analyticsTrackerAdStateInfo?.parentImpressionId
    )

    val event = FeedEvent.FeedAnalyticsEvent(analyticsData)
    engagementEventTracker.track(event)

    // Both writes are needed. The state change recomposes and hides the row now, and the data flag
    // makes the next refreshKey-driven re-seed start from false.
    showFooter.value = false
    data.isVisible = false
}
