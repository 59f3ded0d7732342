package com.selrofen.feed.domain.models.view

import com.selrofen.feed.domain.models.interaction.InteractionData

/** A glance's call to action as the feed's CTA view shows it: its message (null: the badge alone) and what its tap sends. */
class CtaViewData(val message: String?, val interactionData: InteractionData)
