package glance.sdk.analytics.eventbus.events.impression

/**
 * The CTA sheet's load timing (LANDING_PAGE_LOADED): when the page reached each fifth of its progress,
 * with its loader kind, logged with the glance's impression.
 */
class CtaLoaderEvent(val eventType: String, val loaderType: String, val progressValue: Float) {
    var firstQuartile: Long? = null
    var secondQuartile: Long? = null
    var thirdQuartile: Long? = null
    var fourthQuartile: Long? = null
    var fifthQuartile: Long? = null
    var impId: String? = null
}

/** The CTA sheet's loader left at progressThreshold percent after timeToExit ms (LANDING_PAGE_LOADER_EXITS). */
class CtaLoaderExitEvent(
    val eventType: String,
    val progressThreshold: Int,
    val loaderType: String,
    val timeToExit: Long,
    val impId: String?,
)

/** The CTA sheet was closed (CTA_VIEW_EXIT), and how (clickReason: cross button, back, outside ...). */
class CtaViewEvent(val eventType: String, val progressValue: Float, val autoOpened: Boolean, val clickReason: String)
