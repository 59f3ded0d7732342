package glance.internal.content.sdk.beacons;

/**
 * The values a beacon url's macros are filled with (see BeaconMacroReplacer).
 */
public final class BeaconData {
    public String glanceId;
    public String impressionId;
    public int networkType;
    public long timestamp;
    public String userId;
    public String gpid;
    public String sourceId;
    public String sessionId;
    /** The tab a web tab's page is loaded for, and the content it shows (DynamicWebFragment). */
    public String tabId;
    public String contentId;
    public String regionCode;
    public String demoLabel;

    public static final class Builder {
        public final BeaconData data = new BeaconData();
    }
}
