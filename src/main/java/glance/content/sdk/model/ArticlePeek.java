/*
 * Holds the JSON-mapped settings for an article summary peek: summary text, an optional Cta, and
 * boxed flags for skipping the summary, loading Android JS and unlocking on peek. Both a copy
 * constructor and clone can duplicate it, and they differ in how they treat the Cta.
 */
package glance.content.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ArticlePeek implements Cloneable, Serializable {
    @SerializedName("summary")
    private String summary;

    @SerializedName("cta")
    private Cta cta;

    @SerializedName("canSkipSummary")
    private Boolean canSkipSummary;

    /**
     * canSwipeSkipSummary and shouldUnlockOnPeek start as FALSE, while canSkipSummary and
     * loadAndroidJs start null. Gson builds through the no-argument constructor, so JSON without
     * these keys keeps FALSE.
     */
    @SerializedName("canSwipeSkipSummary")
    private Boolean canSwipeSkipSummary = Boolean.FALSE;

    @SerializedName("loadAndroidJs")
    private Boolean loadAndroidJs;

    @SerializedName("shouldUnlockOnPeek")
    private Boolean shouldUnlockOnPeek = Boolean.FALSE;

    public ArticlePeek() {
    }

    /**
     * Copies every field by reference, so the new object shares the source's Cta; a null source
     * throws NullPointerException.
     */
    public ArticlePeek(final ArticlePeek source) {
        this.summary = source.summary;
        this.cta = source.cta;
        this.canSkipSummary = source.canSkipSummary;
        this.canSwipeSkipSummary = source.canSwipeSkipSummary;
        this.loadAndroidJs = source.loadAndroidJs;
        this.shouldUnlockOnPeek = source.shouldUnlockOnPeek;
    }


    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public Cta getCta() {
        return cta;
    }

    public void setCta(Cta cta) {
        this.cta = cta;
    }

    public Boolean getCanSkipSummary() {
        return canSkipSummary;
    }

    public void setCanSkipSummary(Boolean canSkipSummary) {
        this.canSkipSummary = canSkipSummary;
    }

    public Boolean getCanSwipeSkipSummary() {
        return canSwipeSkipSummary;
    }

    public void setCanSwipeSkipSummary(Boolean canSwipeSkipSummary) {
        this.canSwipeSkipSummary = canSwipeSkipSummary;
    }

    public Boolean getLoadAndroidJs() {
        return loadAndroidJs;
    }

    public void setLoadAndroidJs(Boolean loadAndroidJs) {
        this.loadAndroidJs = loadAndroidJs;
    }

    public Boolean getShouldUnlockOnPeek() {
        return shouldUnlockOnPeek;
    }

    public void setShouldUnlockOnPeek(final Boolean shouldUnlockOnPeek) {
        this.shouldUnlockOnPeek = shouldUnlockOnPeek;
    }

    @Override
    public ArticlePeek clone() {
        try {
            ArticlePeek articlePeek = (ArticlePeek) super.clone();
            if (articlePeek.cta != null) {
                articlePeek.cta = articlePeek.cta.clone();
            }
            return articlePeek;
        } catch (Exception ex) {
            throw new AssertionError(ex);
        }
    }

    @Override
    public String toString() {
        return "ArticlePeek{" +
                "summary='" + summary + '\'' +
                ", cta=" + cta +
                ", canSkipSummary=" + canSkipSummary +
                ", canSwipeSkipSummary=" + canSwipeSkipSummary +
                ", loadAndroidJs=" + loadAndroidJs +
                ", shouldUnlockOnPeek=" + shouldUnlockOnPeek +
                '}';
    }
}
