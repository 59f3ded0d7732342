/*
 * Base analytics event for user engagement, sent as "engagement_event" along with an impression id
 * and type. Subclasses supply an eventType and optional duration, time, bubble impression id,
 * extras, action and source. populateProperties writes eventType and only those optional values
 * that are present. A null string or a zero duration is left out. A masked constructor fills
 * defaults so callers can skip trailing arguments.
 */
package glance.internal.sdk.transport.rest.api.model.analytics.highlights.engagement;

import android.os.Bundle;

import androidx.annotation.Keep;

import app.glance.internal.sdk.analytics.AnalyticsEvent;

import com.fasterxml.jackson.annotation.JsonIgnore;

import glance.content.sdk.GlanceAnalyticsSession;

import l.n.b.e_2;
import l.n.b.h_2;

@Keep
public class EngagementEvent extends AnalyticsEvent {
    private final String action;
    private final String bubbleImpressionId;
    private final long duration;
    private final String eventType;
    private final String extras;
    private final String source;
    private final long time;

    // Bits of the mask select defaults for duration, time, action and source.
    public EngagementEvent(Long sessionId, GlanceAnalyticsSession.Mode mode, String glanceId, String impressionId, String impressionType, String eventType, long duration, long time, String bubbleImpressionId, String extras, String action, String source, int mask, e_2 marker) {
        // Each mask bit replaces one argument. 64 sets duration to 0, 128 sets time to the current
        // clock, 1024 nulls action and 2048 nulls source. For example, mask 192 gives duration 0
        // and time now, and keeps action and source. Other bits change nothing here, and the
        // marker is unused.
        this(sessionId, mode, glanceId, impressionId, impressionType, eventType, (mask & 64) != 0 ? 0L : duration, (mask & 128) != 0 ? System.currentTimeMillis() : time, bubbleImpressionId, extras, (mask & 1024) != 0 ? null : action, (mask & 2048) != 0 ? null : source);
    }

    public final String getAction() {
        return this.action;
    }

    public final String getBubbleImpressionId() {
        return this.bubbleImpressionId;
    }

    @Override
    @JsonIgnore
    public String getCanonicalName() {
        String canonicalName = super.getCanonicalName();
        h_2.b(canonicalName, "super.getCanonicalName()");
        return canonicalName;
    }

    @Override
    @JsonIgnore
    public String getCategory() {
        String category = super.getCategory();
        h_2.b(category, "super.getCategory()");
        return category;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final String getEventType() {
        return this.eventType;
    }

    public final String getExtras() {
        return this.extras;
    }

    /**
     * impressionId and impressionType are inherited fields set by the superclass constructor.
     */
    public final String getImpressionId() {
        return this.impressionId;
    }

    public final String getImpressionType() {
        return this.impressionType;
    }

    @Override
    @JsonIgnore
    public Bundle getProperties() {
        Bundle properties = super.getProperties();
        h_2.b(properties, "super.getProperties()");
        return properties;
    }

    /**
     * Returns the inherited sessionId, which is 0 when the constructor was given null.
     */
    public final Long getSessionId() {
        return this.sessionId;
    }

    public final String getSource() {
        return this.source;
    }

    public final long getTime() {
        return this.time;
    }

    @Override
    @JsonIgnore
    public void populateProperties(Bundle bundle) {
        h_2.f(bundle, "bundle");
        // eventType is always written; the fields after it are added only when present.
        bundle.putString("eventType", this.eventType);
        String extras = this.extras;
        if (extras != null) {
            bundle.putString("extras", extras);
        }
        String bubbleImpressionId = this.bubbleImpressionId;
        if (bubbleImpressionId != null) {
            bundle.putString("bubbleImpressionId", bubbleImpressionId);
        }
        String action = this.action;
        if (action != null) {
            bundle.putString("action", action);
        }
        String source = this.source;
        if (source != null) {
            bundle.putString("source", source);
        }
        long duration = this.duration;
        // A zero duration, including the masked default, is left out of the bundle rather than
        // sent as 0.
        if (duration != 0) {
            bundle.putLong("duration", duration);
        }
    }

    public EngagementEvent(Long sessionId, GlanceAnalyticsSession.Mode mode, String glanceId, String impressionId, String impressionType, String eventType, long duration, long time, String bubbleImpressionId, String extras, String action, String source) {
        // A null sessionId becomes 0. The fifth superclass argument is passed as null.
        super(sessionId != null ? sessionId.longValue() : 0, mode, "engagement_event", glanceId, null, impressionId, impressionType);
        h_2.f(mode, "mode");
        h_2.f(eventType, "eventType");
        this.eventType = eventType;
        this.duration = duration;
        this.time = time;
        this.bubbleImpressionId = bubbleImpressionId;
        this.extras = extras;
        this.action = action;
        this.source = source;
    }
}
