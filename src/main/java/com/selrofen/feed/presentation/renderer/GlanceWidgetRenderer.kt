package com.selrofen.feed.presentation.renderer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selrofen.feed.domain.models.widgets.FeedWidget
import glance.ui.sdk.navigation.cta.CtaConfiguration
import glance.ui.sdk.navigation.cta.CtaDestination
import glance.ui.sdk.navigation.cta.CtaNavigation
import org.koin.compose.koinInject
import org.koin.core.qualifier.named

/**
 * Draws a glance of the feed: its title and, where it has one, its call to action, whose tap hands the glance's CTA page
 * to the feed's CTA destination ("Peek", which the feed's CTA screen shows as the sheet over the feed).
 */
class GlanceWidgetRenderer : FeedRenderer {
    @Composable
    override fun Render(index: Int, widget: FeedWidget, recomposerKey: Int) {
        val ctaDestination = koinInject<CtaDestination>(named("Peek"))
        Column {
            Text(widget.title.orEmpty())
            widget.ctaUrl?.let { url ->
                Text(widget.ctaText ?: "Open", Modifier.clickable {
                    ctaDestination.navigate(CtaNavigation(url, CtaConfiguration(glanceId = widget.id, src = "feed", isPeek = false)))
                }.padding(vertical = 8.dp))
            }
        }
    }
}
