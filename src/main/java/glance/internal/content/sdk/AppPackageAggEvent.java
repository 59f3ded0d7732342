package glance.internal.content.sdk;

import java.util.List;

/**
 * Which promoted apps are installed on the device and which are not, sent as one JSON aggregate.
 * The campaign id, gpid and time are null when the aggregate is not tied to a campaign.
 */
public final class AppPackageAggEvent {
    public final List presentApps;
    public final List absentApps;
    public final String glanceId;
    public final String gpid;
    public final Long timeInMs;

    public AppPackageAggEvent(List presentApps, List absentApps, String glanceId, String gpid, long timeInMs) {
        this.presentApps = presentApps;
        this.absentApps = absentApps;
        this.glanceId = glanceId;
        this.gpid = gpid;
        this.timeInMs = timeInMs;
    }

    public AppPackageAggEvent(List presentApps, List absentApps) {
        this.presentApps = presentApps;
        this.absentApps = absentApps;
        this.glanceId = null;
        this.gpid = null;
        this.timeInMs = null;
    }
}
