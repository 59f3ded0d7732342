/*
 * Shows a network image that runs a feed interaction when tapped. Each tap launches a coroutine
 * that reports a click event with the held interaction data. It then copies that data's source id
 * and source onto the navigation interaction data and passes the interaction to the injected
 * FeedEventListener with the current context.
 */
package com.selrofen.feed.presentation.view

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import com.selrofen.analytics.AnalyticsEvent
import com.selrofen.composable.repository.compose.widgets.NetworkImage
import com.selrofen.feed.domain.models.view.GlanceImageViewData
import com.selrofen.feed.presentation.commons.LocalFeedTracker
import com.selrofen.feed.presentation.events.FeedEventListener
import glance.internal.sdk.commons.analytics.GlanceInteractionData
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

@Composable
fun GlanceImageView(
    modifier: Modifier,
    glanceImageViewData: GlanceImageViewData
) {
    // Held across recompositions and starts as GlanceInteractionData(0); nothing in this view
    // reassigns it.
    val glanceInteractionData = remember {
        mutableStateOf(
            GlanceInteractionData(0)
        )
    }

    val eventListener: FeedEventListener = koinInject()
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val feedTracker = LocalFeedTracker.current
    // Rebuilt only when feedTracker or glanceImageViewData changes; the other values it uses come
    // from the composition that created it.
    val performClick = remember(feedTracker, glanceImageViewData) {
        {
            coroutineScope.launch {
                // With no tracker in scope the event is skipped, but the interaction is still
                // dispatched.
                feedTracker?.track(AnalyticsEvent.Interaction.Click(glanceInteractionData.value))
                // Mutates the navigation data in place before dispatch, so the listener sees the
                // copied source fields; without an interaction or navigation this does nothing.
                glanceImageViewData.interaction?.navigation?.interactionData?.apply {
                    sourceId = glanceInteractionData.value.sourceId
                    source = glanceInteractionData.value.source
                }

                glanceImageViewData.interaction?.let {
                    eventListener.onInteraction(it,
                        context,
                        null)
                }
            }
        }
    }
    // Fit scales the whole image to lie within the bounds, keeping its aspect ratio.
    NetworkImage(
        glanceImageViewData.imageUrl,
        modifier.clickable(onClick = { performClick() }),
        contentScale = ContentScale.Fit
    )

    // Cancels any click work still running once the view leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            coroutineScope.cancel()
        }
    }
}
