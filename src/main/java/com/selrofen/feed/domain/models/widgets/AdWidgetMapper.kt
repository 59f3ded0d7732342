package com.selrofen.feed.domain.models.widgets

import com.selrofen.feed.data.source.model.FeedGlance
import com.selrofen.feed.data.source.model.FeedItem
import com.selrofen.feed.data.source.model.FeedModelBase
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.selrofen.feed.R
import com.selrofen.feed.domain.models.interaction.InteractionToggle
import com.selrofen.feed.domain.models.view.DislikeAnalyticsData
import com.selrofen.feed.domain.models.view.DislikeViewData
import com.selrofen.feed.domain.models.interaction.Interaction2
import com.selrofen.feed.domain.models.view.InteractionState
import com.selrofen.feed.domain.models.view.LikeViewData
import com.selrofen.feed.domain.models.widgets.fullscreen.ArticleWidgetData
import com.selrofen.feed.domain.models.widgets.fullscreen.FullscreenCarouselWidget
import com.melravo.playercore.model.VideoSpec
import com.selrofen.navigation.models.NavigationModel
import com.selrofen.navigation.models.NavigationModel.NavigationRequest
import glance.mobile.ads.model.AdPlacement

/** Maps a feed item (a fetched glance or a stored one) to the widget the feed shows for it: an article, a video, or a sponsored glance's ad slot. */
class AdWidgetMapper {
    fun mapResponse(item: FeedItem): FeedWidget {
        val glance = (item as? FeedModelBase.GlanceFeedModel)?.let { it.glanceRemoteFeedDto ?: it.localFeed as? FeedGlance }
            ?: item as? FeedGlance
        // A sponsored glance is an ad slot of the feed: its ad is loaded for the feed's native ad placement.
        if (glance?.isSponsored == true) return AdWidgetData(glance.glanceId, AdPlacement.HL_HOME_HORZ)
        // A native video glance is a video item: its video plays from its url, looping (as a glance that is not sponsored does).
        glance?.peek?.nativeVideoPeek?.videoUrl?.let { url ->
            return FullscreenCarouselWidget(glance.glanceId, glance.peekData.title, video = VideoSpec(url, glance.glanceId, null, null, loopVideo = true))
        }
        // An article glance of the full-screen feed, not liked yet, with the likes the glance counts.
        return ArticleWidgetData(glance?.glanceId ?: item.hashCode().toString(), glance?.peekData?.title,
            glance?.peek?.articlePeek?.cta?.openUrlCta?.url, glance?.peekData?.ctaText,
            WidgetMeta(LikeViewData(false, glance?.likeCount, hasCount = glance != null), InteractionState(), glance?.let(::dislikeData)),
            // An app's CTA: its tap is the app CTA's navigation request (the feed's listener hands it to the view model).
            glance?.peek?.articlePeek?.cta?.appCta?.let { WidgetDisplay(Interaction2(NavigationRequest(NavigationModel(it), ctaConfig = NavigationModel.CtaConfig(glance.glanceId, null)))) },
            summary = glance?.takeIf { it.showSummary }?.peekData?.subText)
    }

    /** The glance's dislike, not disliked yet: its dislike view shows where the glance takes dislikes. */
    private fun dislikeData(glance: FeedGlance) = DislikeViewData(
        isDisliked = false, isEnabled = glance.dislikeProperty?.isDislikeEnabled == true,
        DislikeViewData.Semantics(R.string.feed_dislike, R.string.feed_disliked),
        DislikeViewData.IconStyle(24.dp, Color.Transparent, R.drawable.glance_ui_feed_ic_dislike, R.drawable.glance_ui_feed_ic_disliked),
        DislikeAnalyticsData(glance.glanceId, false), InteractionToggle(glance.glanceId, null),
    )
}
