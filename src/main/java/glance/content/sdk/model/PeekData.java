/*
 * Only the title is fixed at construction; CTA text and colour, ribbon colour, source name and
 * short URL can be replaced afterwards, while subtext, icon URL and context can be read but have
 * no setter here.
 */
package glance.content.sdk.model;

import java.io.Serializable;

/**
 * The texts and colours shown over a glance before it is opened.
 */
public class PeekData implements Serializable {

    private String title;
    private String subText;
    private String ctaText;
    /**
     * Colour strings are kept as given, without parsing or validation.
     */
    private String ctaBgColor;
    private String ribbonBgColor;
    private String iconUrl;
    private String sourceName;
    private String shortUrl;
    private GlanceContext glanceContext;

    /**
     * Every field but the title starts null, so readers of subText, iconUrl or glanceContext must
     * allow for null.
     */
    public PeekData(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getSubText() {
        return subText;
    }

    public String getCtaText() {
        return ctaText;
    }

    public void setCtaText(String ctaText) {
        this.ctaText = ctaText;
    }

    public String getCtaBgColor() {
        return ctaBgColor;
    }

    public void setCtaBgColor(String ctaBgColor) {
        this.ctaBgColor = ctaBgColor;
    }

    public String getRibbonBgColor() {
        return ribbonBgColor;
    }

    public void setRibbonBgColor(String ribbonBgColor) {
        this.ribbonBgColor = ribbonBgColor;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public GlanceContext getGlanceContext() {
        return glanceContext;
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }
}
