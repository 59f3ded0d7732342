/*
 * Holder with no setters: its fields come from the two constructors or from deserialization, and
 * the getters return them unchanged, nulls included.
 */
package glance.content.sdk.model;

import java.io.Serializable;

/** The peek of a native video glance (peek type 4): its video (plain and DASH URL), summary, looping, call to action and summary/unlock flags. */
public class NativeVideoPeek implements Serializable {

    private Cta cta;
    private Boolean canSkipSummary;
    /**
     * Starts at FALSE, as does shouldUnlockOnPeek, so an unset value reads as FALSE;
     * canSkipSummary and playOnLoop have no default and read as null.
     */
    private Boolean canSwipeSkipSummary = Boolean.FALSE;
    private Boolean shouldUnlockOnPeek = Boolean.FALSE;
    private String videoUrl;
    private String dashVideoUrl;
    private String summary;
    private Boolean playOnLoop;

    public NativeVideoPeek() {
    }

    /**
     * Sets only the plain video URL and the summary; the DASH URL, call to action and flags keep
     * their defaults.
     */
    public NativeVideoPeek(String videoUrl, String summary) {
        this.videoUrl = videoUrl;
        this.summary = summary;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getDashVideoUrl() {
        return dashVideoUrl;
    }

    public String getSummary() {
        return summary;
    }

    public Boolean getPlayOnLoop() {
        return playOnLoop;
    }

    public Cta getCta() {
        return cta;
    }

    public Boolean getCanSkipSummary() {
        return canSkipSummary;
    }

    public Boolean getCanSwipeSkipSummary() {
        return canSwipeSkipSummary;
    }

    public Boolean getShouldUnlockOnPeek() {
        return shouldUnlockOnPeek;
    }
}
