package com.selrofen.feed.presentation.renderer

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selrofen.feed.domain.models.interaction.NavigationEvent
import com.selrofen.feed.domain.models.view.CtaViewData
import com.selrofen.feed.domain.models.widgets.FeedWidget
import com.selrofen.feed.domain.models.widgets.fullscreen.ArticleWidgetData
import com.selrofen.feed.presentation.view.CtaView
import com.selrofen.feed.presentation.view.FsLikeView
import glance.ui.sdk.navigation.cta.CtaConfiguration
import glance.ui.sdk.navigation.cta.CtaNavigation

/**
 * Draws a glance of the feed: its title, its like button (an article's) and, where it has one, its call to action (the first commit's CtaView), whose
 * tap goes to the feed's listener as a CTA navigation (the listener records the exit and the feed's navigator opens the page on the "Peek"
 * destination, which the feed's CTA screen shows as the sheet over the feed).
 */
class GlanceWidgetRenderer : FeedRenderer {
    @Composable
    override fun Render(index: Int, widget: FeedWidget, recomposerKey: Int) {
        Column {
            Text(widget.title.orEmpty())
            // An article glance's like button (its like state the feed's interaction handler keeps).
            (widget as? ArticleWidgetData)?.meta?.likeData?.let { FsLikeView(index, widget.id, Modifier.padding(vertical = 8.dp), it) }
            widget.ctaUrl?.let { url ->
                val cta = CtaNavigation(url, CtaConfiguration(glanceId = widget.id, src = "feed", isPeek = false))
                CtaView(Modifier.padding(vertical = 8.dp), CtaViewData(widget.ctaText ?: "Open", NavigationEvent.CtaNavigation(cta)))
            }
        }
    }
}
