package com.selrofen.feed.domain.models.widgets

import com.selrofen.feed.data.source.model.FeedGlance
import com.selrofen.feed.data.source.model.FeedItem
import com.selrofen.feed.data.source.model.FeedModelBase
import com.selrofen.feed.domain.models.interaction.Interaction2
import com.selrofen.feed.domain.models.view.InteractionState
import com.selrofen.feed.domain.models.view.LikeViewData
import com.selrofen.feed.domain.models.widgets.fullscreen.ArticleWidgetData
import com.selrofen.navigation.models.NavigationModel
import com.selrofen.navigation.models.NavigationModel.NavigationRequest

/** Maps a feed item (a fetched glance or a stored one) to the widget the feed shows for it. */
class AdWidgetMapper {
    fun mapResponse(item: FeedItem): FeedWidget {
        val glance = (item as? FeedModelBase.GlanceFeedModel)?.let { it.glanceRemoteFeedDto ?: it.localFeed as? FeedGlance }
            ?: item as? FeedGlance
        // An article glance of the full-screen feed, not liked yet, with the likes the glance counts.
        return ArticleWidgetData(glance?.glanceId ?: item.hashCode().toString(), glance?.peekData?.title,
            glance?.peek?.articlePeek?.cta?.openUrlCta?.url, glance?.peekData?.ctaText,
            WidgetMeta(LikeViewData(false, glance?.likeCount, hasCount = glance != null), InteractionState()),
            // An app's CTA: its tap is the app CTA's navigation request (the feed's listener hands it to the view model).
            glance?.peek?.articlePeek?.cta?.appCta?.let { WidgetDisplay(Interaction2(NavigationRequest(NavigationModel(it), ctaConfig = NavigationModel.CtaConfig(glance.glanceId, null)))) },
            summary = glance?.takeIf { it.showSummary }?.peekData?.subText)
    }
}
