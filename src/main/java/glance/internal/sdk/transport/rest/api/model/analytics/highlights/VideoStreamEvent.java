/*
 * Analytics event recording whether live video is streaming, sent under the name
 * "live_video_stream" for a given session, glance id and mode. Only isStreaming is copied into the
 * properties bundle. The time is kept for getTime and is not added to the bundle. The overridden
 * getters return the superclass values unchanged and are excluded from JSON.
 */
package glance.internal.sdk.transport.rest.api.model.analytics.highlights;

import android.os.Bundle;

import androidx.annotation.Keep;

import app.glance.internal.sdk.analytics.AnalyticsEvent;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import glance.content.sdk.GlanceAnalyticsSession;

import l.n.b.e_2;
import l.n.b.h_2;

@Keep
public final class VideoStreamEvent extends AnalyticsEvent {
    private final long time;

    public final boolean isStreaming;

    // Bit 2 of the mask selects the current time as the default.
    public VideoStreamEvent(boolean isStreaming, long time, long sessionId, String glanceId, GlanceAnalyticsSession.Mode mode, int mask, e_2 marker) {
        // If mask is 2 (or has bit 2 set), the passed time is replaced by the current clock. With
        // mask 0, the given time is kept. The marker argument is unused.
        this(isStreaming, (mask & 2) != 0 ? System.currentTimeMillis() : time, sessionId, glanceId, mode);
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

    @JsonProperty("isStreaming")
    public final boolean getIsStreaming() {
        return this.isStreaming;
    }

    @Override
    @JsonIgnore
    public Bundle getProperties() {
        Bundle properties = super.getProperties();
        h_2.b(properties, "super.getProperties()");
        return properties;
    }

    public final long getTime() {
        return this.time;
    }

    @Override
    @JsonIgnore
    public void populateProperties(Bundle bundle) {
        h_2.f(bundle, "bundle");
        // Only the streaming flag goes into the bundle.
        bundle.putBoolean("isStreaming", this.isStreaming);
    }

    public VideoStreamEvent(@JsonProperty("isStreaming") boolean isStreaming, long time, long sessionId, String glanceId, GlanceAnalyticsSession.Mode mode) {
        // The superclass receives the session, mode, fixed event name and glance id; time stays
        // local to this class.
        super(sessionId, mode, "live_video_stream", glanceId);
        h_2.f(glanceId, "glanceId");
        h_2.f(mode, "mode");
        this.isStreaming = isStreaming;
        this.time = time;
    }
}
