/*
 * Renders a centered error state: a fixed image, then the title, subtitle and button from
 * ErrorViewData, each drawn only when it is non-null. Clicking the button launches a coroutine
 * that passes the interaction data and the current context to the injected FeedEventListener. The
 * coroutine runs in a scope tied to this view's composition. That scope is cancelled when the view
 * leaves composition, which stops any interaction still running.
 */
package com.selrofen.feed.presentation.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.selrofen.composable.repository.compose.ComposeColors
import com.dorririx.platform.presentation.compose.atoms.VerticalSpacer
import com.selrofen.composable.repository.compose.widgets.WebImage
import com.selrofen.feed.R
import com.selrofen.feed.domain.models.view.ErrorViewData
import com.selrofen.feed.presentation.events.FeedEventListener
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

@Composable
internal fun FeedErrorView(
    modifier: Modifier,
    errorViewData: ErrorViewData
) {
    // The listener is resolved from Koin during composition and captured by the click lambda
    // below.
    val eventListener = koinInject<FeedEventListener>()
    // Clicks run outside composition, so this scope is what lets them launch the suspending
    // onInteraction call.
    val feedEventsBottomSheetScope = rememberCoroutineScope()
    val context = LocalContext.current
    // Main container
    Column(
        modifier = modifier,
        horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
    ) {
        WebImage(
            modifier = Modifier.size(100.dp),
            res = R.drawable.glance_ui_feed_something_went_wrong,
            contentScale = androidx.compose.ui.layout.ContentScale.Fit,
        )
        VerticalSpacer(24.dp)
        // The 8dp gap sits inside this let, so it appears only with a title; without one, the
        // subtitle follows the 24dp gap directly.
        errorViewData.title?.let {
            Text(
                text = it,
                color = ComposeColors.primaryText,
                style = MaterialTheme.typography.h3
            )
            VerticalSpacer(8.dp)
        }

        errorViewData.subtitle?.let {
            Text(
                text = it,
                color = ComposeColors.secondaryText,
                style = MaterialTheme.typography.h4
            )
        }
        errorViewData.button?.let {
            // The gap is inside the let, so it disappears together with a null button.
            VerticalSpacer(24.dp)
            Text(text = it, modifier = Modifier.Companion
                .clickable(
                    onClick = {
                        errorViewData.interactionData?.let { interactionData ->
                            feedEventsBottomSheetScope.launch {
                                eventListener.onInteraction(
                                    interactionData,
                                    context,
                                    null
                                )
                            }
                        }
                    }
                )
                .border(BorderStroke(1.dp, ComposeColors.buttonBorder), RoundedCornerShape(20))
                .padding(horizontal = 24.dp, vertical = 9.dp),
                textAlign = TextAlign.Center,
                color = ComposeColors.buttonText,
                style = MaterialTheme.typography.h3,
            )
        }
    }
    // Keying on Unit starts the effect once per entry into composition, so onDispose runs only
    // when the view is removed.
    DisposableEffect(key1 = Unit) {
        onDispose {
            feedEventsBottomSheetScope.cancel()
        }
    }
}
