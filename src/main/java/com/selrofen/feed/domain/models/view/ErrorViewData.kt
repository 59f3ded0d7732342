package com.selrofen.feed.domain.models.view

import com.selrofen.feed.domain.models.interaction.InteractionData

/** What the feed's error view shows: a title, a subtitle and a button whose tap sends [interactionData] to the feed's listener. */
class ErrorViewData(
    val title: String?,
    val subtitle: String?,
    val button: String?,
    val interactionData: InteractionData?,
)
