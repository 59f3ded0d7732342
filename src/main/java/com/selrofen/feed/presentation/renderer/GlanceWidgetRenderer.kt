package com.selrofen.feed.presentation.renderer

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import com.selrofen.feed.domain.models.interaction.IndexInteraction
import com.selrofen.feed.domain.models.interaction.InteractionData
import com.selrofen.feed.domain.models.view.TitleSummaryViewData
import com.selrofen.feed.presentation.view.FsTitleSummaryView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selrofen.feed.domain.models.interaction.NavigationEvent
import com.selrofen.feed.domain.models.view.CtaViewData
import com.selrofen.feed.domain.models.widgets.AdWidgetData
import com.selrofen.feed.domain.models.widgets.FeedWidget
import com.selrofen.feed.presentation.widgets.FeedAdWidget
import com.selrofen.feed.domain.models.widgets.fullscreen.ArticleWidgetData
import com.selrofen.feed.domain.models.widgets.fullscreen.FullscreenCarouselWidget
import com.selrofen.feed.presentation.widgets.video.fs.FsVideoWidget
import androidx.compose.foundation.layout.Box
import com.selrofen.feed.presentation.view.CtaView
import com.selrofen.feed.presentation.view.DislikeView
import com.selrofen.feed.presentation.view.FsLikeView
import glance.ui.sdk.navigation.cta.CtaConfiguration
import glance.ui.sdk.navigation.cta.CtaNavigation

/**
 * Draws a glance of the feed (a sponsored one is an ad slot, FeedAdWidget): its title (and an article's summary: the first commit's FsTitleSummaryView), its like
 * button and dislike button (an article's) and, where it has one, its call to action (the first commit's CtaView), whose
 * tap goes to the feed's listener as a CTA navigation (the listener records the exit and the feed's navigator opens the page on the "Peek"
 * destination, which the feed's CTA screen shows as the sheet over the feed).
 */
class GlanceWidgetRenderer : FeedRenderer {
    @Composable
    override fun Render(index: Int, widget: FeedWidget, recomposerKey: Int) {
        // A sponsored glance's ad slot (the first commit's FeedAdWidget): it loads its placement's ad and shows it.
        if (widget is AdWidgetData) return FeedAdWidget(index, Modifier, widget)
        // A video glance (the first commit's FsVideoWidget plays its video), its title over it.
        if (widget is FullscreenCarouselWidget) return Box {
            FsVideoWidget(index, widget, Modifier)
            FsTitleSummaryView(index, Modifier, titleData(widget.title, null, IndexInteraction(index)))
        }
        val cta = widget.ctaUrl?.let { url -> NavigationEvent.CtaNavigation(CtaNavigation(url, CtaConfiguration(glanceId = widget.id, src = "feed", isPeek = false))) }
        val article = widget as? ArticleWidgetData
        Column {
            // The title and (an article's, where it has one) summary; a tap on either opens the glance's CTA where it has one.
            FsTitleSummaryView(index, Modifier, titleData(widget.title, article?.summary, cta ?: IndexInteraction(index)))
            // An article glance's like button (its like state the feed's interaction handler keeps) and, beside it, its
            // dislike button (DislikeView: a dislike turns the like off, a like takes the dislike back).
            Row(verticalAlignment = Alignment.CenterVertically) {
                article?.meta?.likeData?.let { FsLikeView(index, widget.id, Modifier.padding(vertical = 8.dp), it) }
                article?.meta?.dislikeData?.let { DislikeView(index, Modifier, it) }
            }
            cta?.let { CtaView(Modifier.padding(vertical = 8.dp), CtaViewData(widget.ctaText ?: "Open", it)) }
            // An app's CTA (its install): the tap hands the app CTA's request to the feed's listener.
            article?.display?.interaction?.takeIf { cta == null }?.let { CtaView(Modifier.padding(vertical = 8.dp), CtaViewData(widget.ctaText ?: "Install", it)) }
        }
    }

    /** A glance's title (and summary, where it shows one) as FsTitleSummaryView draws it; a tap sends [interaction]. */
    @Composable
    private fun titleData(title: String?, summary: String?, interaction: InteractionData) = TitleSummaryViewData(
        TitleSummaryViewData.TextData(title), TitleSummaryViewData.TextData(summary),
        TitleSummaryViewData.TitleStyle(TitleSummaryViewData.StyledText(MaterialTheme.typography.h6, Color.Unspecified)),
        TitleSummaryViewData.LineConfig(titleMaxLines = 2, summaryMaxLines = 3, overflow = TextOverflow.Ellipsis),
        isVisible = true, isSummaryVisible = summary != null, interactionData = interaction,
    )
}
