/*
 * Engagement event of type "reaction_tray_engagement". It converts a ReactionTrayEngagementDetails
 * object into the extras string and fills every other optional value through the masked
 * EngagementEvent constructor.
 */
package glance.internal.sdk.transport.rest.api.model.analytics.highlights.engagement;

import androidx.annotation.Keep;

import e.g.e.e_2;

import glance.content.sdk.GlanceAnalyticsSession;

import l.n.b.h_2;

@Keep
public final class ReactionTrayEngagement extends EngagementEvent {
    public ReactionTrayEngagement(long sessionId, GlanceAnalyticsSession.Mode mode, String glanceId, String impressionId, String bubbleImpressionId, String impressionType, ReactionTrayEngagementDetails extras) {
        // Mask 3264 is 2048 + 1024 + 128 + 64. It sets source and action to null, time to the
        // current clock and duration to 0, so the zeros passed here are overridden or dropped.
        super(Long.valueOf(sessionId), mode, glanceId, impressionId, impressionType, "reaction_tray_engagement", 0, 0, 
        bubbleImpressionId, 
        new e_2().g(extras), null, null, 3264, null);
        h_2.f(mode, "mode");
        h_2.f(glanceId, "glanceId");
        h_2.f(impressionId, "impressionId");
        h_2.f(bubbleImpressionId, "bubbleImpressionId");
        h_2.f(impressionType, "impressionType");
        h_2.f(extras, "extras");
    }
}
