package glance.content.sdk.model;

import java.io.Serializable;

/** A call to action that opens a url, optionally unlocking the device first. */
public class OpenUrlCta implements CtaMeta, Cloneable, Serializable {

    private String url;
    private Boolean shouldUnlock;
    private CtaDisplay ctaDisplay;

    @Override
    public CtaDisplay getCtaDisplay() {
        return ctaDisplay;
    }

    public String getUrl() {
        return url;
    }

    public Boolean getShouldUnlock() {
        return shouldUnlock;
    }

    @Override
    public OpenUrlCta clone() {
        try {
            return (OpenUrlCta) super.clone();
        } catch (CloneNotSupportedException ex) {
            throw new AssertionError(ex);
        }
    }
}
