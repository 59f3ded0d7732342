package glance.content.sdk.model;

import java.io.Serializable;

/** A call to action that opens a url, optionally unlocking the device first. */
public class OpenUrlCta implements CtaMeta, Cloneable, Serializable {

    private String url;
    private Boolean shouldUnlock;
    private CtaDisplay ctaDisplay;
    private Boolean disableOnOffline;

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
    public boolean shouldDisableReadMoreOffline() {
        return Boolean.TRUE.equals(disableOnOffline) && !glance.internal.sdk.commons.util.NetworkUtil.isConnected();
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
