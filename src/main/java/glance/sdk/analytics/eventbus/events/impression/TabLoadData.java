package glance.sdk.analytics.eventbus.events.impression;

/**
 * When a web tab's load began (t0: its first URL load started) and when the tab was last shown
 * (ct), sent with the tab's visit events.
 */
public final class TabLoadData {
    private long t0;
    private long ct;

    public long getT0() {
        return t0;
    }

    public void setT0(long t0) {
        this.t0 = t0;
    }

    public long getCt() {
        return ct;
    }

    public void setCt(long ct) {
        this.ct = ct;
    }
}
