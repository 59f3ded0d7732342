package com.selrofen.feed.presentation.fragments

import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.analytics.AnalyticsContext
import glance.internal.sdk.commons.analytics.AnalyticsSession
import glance.internal.sdk.commons.analytics.CtaStage
import glance.internal.sdk.commons.analytics.CtaStageTracker
import glance.sdk.GlanceController
import glance.sdk.GlanceSdkRegistry
import glance.sdk.analytics.eventbus.AnalyticsEventBus
import glance.sdk.analytics.eventbus.events.session.modeFromString
import glance.ui.sdk.bubbles.models.CtaModel

/** The CTA sheet's analytics: the stages a CTA passes, the sheet's opening, its loader, its exit and its summary. */
interface CtaAnalyticsHelper {
    fun trackCtaStage(stage: CtaStage, context: AnalyticsContext?)
    fun trackViewCreated(glanceId: String, ctaScale: Float, context: AnalyticsContext?, session: AnalyticsSession)
    fun trackLoaderEvent(glanceId: String, eventName: String, eventJson: String, session: AnalyticsSession, context: AnalyticsContext?)
    fun trackExit(glanceId: String, context: AnalyticsContext?)
    fun trackCtaSummary(model: CtaModel, session: AnalyticsSession, context: AnalyticsContext?)
}

/** Marks each stage in the CTA's stage mask ([CtaStageTracker]), sends the loader's event and logs the sheet's other events. */
class CtaAnalyticsHelperImpl : CtaAnalyticsHelper {
    override fun trackCtaStage(stage: CtaStage, context: AnalyticsContext?) {
        CtaStageTracker.logStage(stage)
    }

    override fun trackViewCreated(glanceId: String, ctaScale: Float, context: AnalyticsContext?, session: AnalyticsSession) {
        CtaStageTracker.start(glanceId)
        Logger.info("cta_view glance=%s scale=%s session=%s source=%s", glanceId, ctaScale, session.sessionId, context?.source ?: session.source)
    }

    /** The loader's event goes to the glance's custom events, as the highlights' sheet sends it. */
    override fun trackLoaderEvent(glanceId: String, eventName: String, eventJson: String, session: AnalyticsSession, context: AnalyticsContext?) {
        val bus = GlanceSdkRegistry.analyticsEventBus as? AnalyticsEventBus ?: return
        bus.customGlanceEvent(glanceId, eventName, eventJson, (GlanceSdkRegistry.getGlanceSdk() as GlanceController).configStore.gpid,
            modeFromString(bus.getSessionMode(glanceId)))
    }

    override fun trackExit(glanceId: String, context: AnalyticsContext?) {
        Logger.info("cta_exit glance=%s stages=%s", glanceId, CtaStageTracker.stages)
    }

    override fun trackCtaSummary(model: CtaModel, session: AnalyticsSession, context: AnalyticsContext?) {
        Logger.info("cta_summary %s session=%s", model, session.sessionId)
    }
}
