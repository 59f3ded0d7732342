package glance.sdk.analytics.eventbus.events.engagement

/** The extras of the interest dialog's "dialog_shown" event: whether the user already likes one of the glance's categories. */
data class InterestCollectionExtras(val liked: Boolean)
