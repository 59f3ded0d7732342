package glance.content.sdk.model;

import java.io.Serializable;

/** The peek of a native video glance (peek type 4): its call to action and summary/unlock flags. */
public class NativeVideoPeek implements Serializable {

    private Cta cta;
    private Boolean canSkipSummary;
    private Boolean canSwipeSkipSummary = Boolean.FALSE;
    private Boolean shouldUnlockOnPeek = Boolean.FALSE;
    private String videoUrl;

    /** The url its video plays from. */
    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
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
