/*
 * Forwards CTA lifecycle events to the analytics event bus. Two per-instance flags make exit and
 * loaded one-shot: each is sent at most once, whatever glance id later calls pass. ctaEnded has no
 * guard.
 */
package glance.ui.sdk.bubbles.views

import glance.internal.sdk.commons.util.JsonSerializer
import glance.sdk.GlanceController
import glance.sdk.GlanceSdkRegistry
import glance.sdk.analytics.eventbus.EventBus
import glance.sdk.analytics.eventbus.events.impression.CtaViewEvent
import glance.sdk.analytics.eventbus.events.session.modeFromString
import glance.ui.sdk.bubbles.models.CtaExitInfo

internal class CtaAnalyticsTracker(private val analytics: EventBus) : CtaEventListener {

    /**
     * Set by the first ctaLoaded call, so a later call, even for another glance id, is dropped.
     */
    private var ctaLoadedReported = false
    private var exitEventPending = true

    override fun sendExitEvent(ctaInfo: CtaExitInfo) {
        if (exitEventPending) {
            exitEventPending = false
            val eventDataString =
                JsonSerializer.toJson(
                    CtaViewEvent(
                        "CTA_VIEW_EXIT",
                        ctaInfo.ctaId,
                        false,
                        ctaInfo.ctaType,
                        ctaLabel = ctaInfo.ctaLabel,
                        ctaUrl = ctaInfo.ctaUrl,
                        ctaPackage = ctaInfo.ctaPackage
                    ), true
                )
            // The event is tagged with the gpid from the SDK config store and the session mode the
            // bus reports for this glance; the cast requires the registered SDK instance to be a
            // GlanceController.
            analytics.customGlanceEvent(
                ctaInfo.glanceId, ctaInfo.eventSource, eventDataString,
                (GlanceSdkRegistry.getInstance() as GlanceController).configStore.gpid,
                modeFromString(analytics.getSessionMode(ctaInfo.glanceId))
            )
        }
    }

    override fun ctaEnded(glanceId: String) {
        analytics.ctaEnded(glanceId)
    }

    override fun ctaLoaded(glanceId: String) {
        if (!ctaLoadedReported) {
            ctaLoadedReported = true
            analytics.ctaLoaded(glanceId)
        }
    }
}
