package glance.content.sdk.model;

import java.io.Serializable;

/** The context line of a glance's peek: an icon, its text and the background colour behind it. */
public class GlanceContext implements Serializable {

    private String icon;
    private RichText text;
    private String bgColor;

    public String getIcon() {
        return icon;
    }

    public RichText getText() {
        return text;
    }

    public String getBgColor() {
        return bgColor;
    }
}
