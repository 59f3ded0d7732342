package com.selrofen.feed.presentation.fragments

import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.analytics.AnalyticsContext
import glance.internal.sdk.commons.analytics.AnalyticsSession
import glance.internal.sdk.commons.analytics.CtaStage
import glance.internal.sdk.commons.analytics.CtaStageTracker
import glance.ui.sdk.bubbles.models.CtaModel

/** The CTA sheet's analytics: the stages a CTA passes, the sheet's opening, its loader, its exit and its summary. */
interface CtaAnalyticsHelper {
    fun trackCtaStage(stage: CtaStage, context: AnalyticsContext?)
    fun trackViewCreated(glanceId: String, ctaScale: Float, context: AnalyticsContext?, session: AnalyticsSession)
    fun trackLoaderEvent(glanceId: String, eventName: String, eventJson: String, session: AnalyticsSession, context: AnalyticsContext?)
    fun trackExit(glanceId: String, context: AnalyticsContext?)
    fun trackCtaSummary(model: CtaModel, session: AnalyticsSession, context: AnalyticsContext?)
}

/** Marks each stage in the CTA's stage mask ([CtaStageTracker]) and logs the sheet's events with their session. */
class CtaAnalyticsHelperImpl : CtaAnalyticsHelper {
    override fun trackCtaStage(stage: CtaStage, context: AnalyticsContext?) {
        CtaStageTracker.logStage(stage)
    }

    override fun trackViewCreated(glanceId: String, ctaScale: Float, context: AnalyticsContext?, session: AnalyticsSession) {
        CtaStageTracker.start(glanceId)
        Logger.info("cta_view glance=%s scale=%s session=%s source=%s", glanceId, ctaScale, session.sessionId, context?.source ?: session.source)
    }

    override fun trackLoaderEvent(glanceId: String, eventName: String, eventJson: String, session: AnalyticsSession, context: AnalyticsContext?) {
        Logger.info("%s glance=%s session=%s %s", eventName, glanceId, session.sessionId, eventJson)
    }

    override fun trackExit(glanceId: String, context: AnalyticsContext?) {
        Logger.info("cta_exit glance=%s stages=%s", glanceId, CtaStageTracker.stages)
    }

    override fun trackCtaSummary(model: CtaModel, session: AnalyticsSession, context: AnalyticsContext?) {
        Logger.info("cta_summary %s session=%s", model, session.sessionId)
    }
}
