package com.selrofen.feed.domain.models.widgets

import com.selrofen.feed.domain.models.interaction.Interaction2
import com.selrofen.feed.domain.models.view.InteractionState
import com.selrofen.feed.domain.models.view.CountedState
import com.selrofen.feed.domain.models.view.DislikeViewData
import com.selrofen.feed.domain.models.view.LikeViewData
import com.selrofen.feed.domain.models.view.WidgetProps
import glance.content.sdk.model.AppMeta

/** A widget's like state: what its like view shows and its interaction state; and what its dislike view shows. */
class WidgetMeta(val likeData: LikeViewData? = null, val interactionState: InteractionState? = null, val dislikeData: DislikeViewData? = null)

/** What a widget shows of its CTA: the interaction its tap sends, its image asset and the props that draw it. */
class WidgetDisplay(val interaction: Interaction2? = null, val imageAsset: String? = null, var props: WidgetProps? = null,
    val info: WidgetInfo? = null, val enabled: Boolean? = null)

/** The app a widget's CTA stands for. */
class WidgetInfo(val appMeta: AppMeta?)

/** A widget whose likes are counted on the widget. */
open class SimpleWidget(id: String, title: String?, val interactionState: InteractionState? = null, val countedState: CountedState? = null) :
    FeedWidget(id, title)

/** A media widget (an image or a video) whose likes are counted on the widget. */
open class MediaWidget(id: String, title: String?, val interactionState: InteractionState? = null, val countedState: CountedState? = null) :
    FeedWidget(id, title)
