package app.ui.kit.model;

import glance.content.sdk.model.GlanceContent;

/**
 * The playback session a peek page shows: the session's key and placement, and the glance it plays.
 */
public class SessionInfo {
    private final String sessionKey;
    private final String placement;
    private final GlanceContent glance;

    public SessionInfo(String sessionKey, String placement, GlanceContent glance) {
        this.sessionKey = sessionKey;
        this.placement = placement;
        this.glance = glance;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getPlacement() {
        return placement;
    }

    public GlanceContent getGlance() {
        return glance;
    }

    /** Ready once there is a glance with a peek to play. */
    public boolean isReady() {
        return glance != null && glance.getPeek() != null;
    }
}
