package com.selrofen.feed.presentation.renderer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.selrofen.feed.domain.models.interaction.NavigationEvent
import com.selrofen.feed.domain.models.widgets.FeedWidget
import com.selrofen.feed.presentation.events.FeedEventListener
import glance.ui.sdk.navigation.cta.CtaConfiguration
import glance.ui.sdk.navigation.cta.CtaNavigation
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/**
 * Draws a glance of the feed: its title and, where it has one, its call to action, whose tap goes to the feed's
 * listener as a CTA navigation (the listener records the exit and the feed's navigator opens the page on the "Peek"
 * destination, which the feed's CTA screen shows as the sheet over the feed).
 */
class GlanceWidgetRenderer : FeedRenderer {
    @Composable
    override fun Render(index: Int, widget: FeedWidget, recomposerKey: Int) {
        val eventListener = koinInject<FeedEventListener>()
        val scope = rememberCoroutineScope()
        val context = LocalContext.current
        Column {
            Text(widget.title.orEmpty())
            widget.ctaUrl?.let { url ->
                Text(widget.ctaText ?: "Open", Modifier.clickable {
                    val cta = CtaNavigation(url, CtaConfiguration(glanceId = widget.id, src = "feed", isPeek = false))
                    scope.launch { eventListener.onInteraction(NavigationEvent.CtaNavigation(cta), context, null) }
                }.padding(vertical = 8.dp))
            }
        }
    }
}
