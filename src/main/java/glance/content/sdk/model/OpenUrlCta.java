package glance.content.sdk.model;

import glance.content.sdk.model.producttiles.data.ProductTiles;

import java.io.Serializable;

/** A call to action that opens a url, optionally unlocking the device first. */
public class OpenUrlCta implements CtaMeta, Cloneable, Serializable {

    private String url;
    private Boolean shouldUnlock;
    private CtaDisplay ctaDisplay;
    private Boolean disableOnOffline;
    private ProductTiles productTiles;
    /** The CTA sheet's own loader (a url), and a page shipped with the app it opens in place of the url. */
    private String customCtaLoader;
    private String localAssetPath;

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

    /** The products it shows as tiles, when the content gives some. */
    public ProductTiles getProductTiles() {
        return productTiles;
    }

    public String getCustomCtaLoader() {
        return customCtaLoader;
    }

    public String getLocalAssetPath() {
        return localAssetPath;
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
