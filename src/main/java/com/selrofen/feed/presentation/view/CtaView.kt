/*
 * Draws a clickable row holding an optional message and an arrow badge, both in the theme's
 * secondaryVariant colour. A tap launches a coroutine that passes the data's interactionData and
 * the current context to the injected FeedEventListener. Launches share one remembered scope,
 * which is cancelled when the view leaves composition.
 */
package com.selrofen.feed.presentation.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selrofen.composable.repository.compose.VerticalSpacer
import com.selrofen.composable.repository.compose.widgets.CountBadge
import com.selrofen.feed.R
import com.selrofen.feed.domain.models.view.CtaViewData
import com.selrofen.feed.presentation.events.FeedEventListener
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

@Composable
fun CtaView(
    modifier: Modifier,
    ctaViewData: CtaViewData
) {
    val eventListener = koinInject<FeedEventListener>()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    Row(
        modifier = modifier
            .clickable {
                // Read inside the click handler, so each tap uses the ctaViewData of the latest
                // recomposition.
                val interactionData = ctaViewData.interactionData
                scope.launch {
                    eventListener.onInteraction(interactionData, context, null)
                }
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a null message neither the text nor the spacer is drawn, leaving only the badge.
        ctaViewData.message?.let {
            Text(
                text = it,
                color = MaterialTheme.colors.secondaryVariant,
                fontSize = 12.sp,
                style = MaterialTheme.typography.body2
            )
            VerticalSpacer(spacing = 6)
        }

        CountBadge(
            modifier = Modifier.size(16.dp),
            icon = R.drawable.glance_ui_feed_ic_circle_arrow_right,
            backgroundColor = MaterialTheme.colors.secondaryVariant
        )
    }

    // Keyed on Unit, so disposal happens only on leaving composition, stopping any interaction
    // still running.
    DisposableEffect(Unit) {
        onDispose {
            scope.cancel()
        }
    }
}
