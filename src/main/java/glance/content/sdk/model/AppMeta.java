/*
 * Holds app metadata mapped to and from JSON by Gson, with short wire names for several fields
 * such as oac, ext, impId, prldAttr and fbu, plus plain getters and setters. clone copies the
 * object and gives the copy its own AppBeacons, while every other reference stays shared.
 * AppMetaBuilder fills a new instance field by field, starting from the package name.
 */
package glance.content.sdk.model;

import com.google.gson.annotations.SerializedName;

import glance.internal.sdk.config.OciAppConfig;

import java.io.Serializable;

public class AppMeta implements Cloneable, Serializable {
    @SerializedName("appName")
    String appName;

    @SerializedName("packageName")
    String packageName;

    /**
     * Boxed so an absent JSON value stays null; shouldAutoAppOpen then falls back to the caller's
     * default.
     */
    @SerializedName("autoAppOpen")
    Boolean autoAppOpen;

    @SerializedName("brandColor")
    String brandColor;

    @SerializedName("sbc") // Secondary Brand Color
    String secondaryBrandColor;

    @SerializedName("brandBgImage")
    String brandBgImage;

    @SerializedName("appBeacons")
    AppBeacons appBeacons;

    @SerializedName("oac")
    OciAppConfig ociAppConfig;

    @SerializedName("detailedInfo")
    AppDetailedInfo appDetailedInfo;

    @SerializedName("ext")
    String extra;

    @SerializedName("impId")
    String impressionId;

    @SerializedName("prldAttr")
    PreloadAttribution preloadAttribution;

    /**
     * Private, unlike the other fields, so the builder and other code reach it only through its
     * getter and setter; Gson still maps it under fbu.
     */
    @SerializedName("fbu")
    private String fallBackUrl;

    public AppMeta() {
    }

    @Override
    public AppMeta clone() {
        try {
            AppMeta appMeta = (AppMeta) super.clone();
            if (appMeta.appBeacons != null) {
                appMeta.appBeacons = appMeta.appBeacons.clone();
            }
            return appMeta;
        } catch (Exception ex) {
            throw new AssertionError(ex);
        }
    }

    /**
     * Example: with autoAppOpen null, shouldAutoAppOpen(true) returns true; with autoAppOpen FALSE
     * it returns false whatever the default is.
     */
    public boolean shouldAutoAppOpen(final boolean defaultValue) {
        return autoAppOpen != null ? autoAppOpen.booleanValue() : defaultValue;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Boolean getAutoAppOpen() {
        return autoAppOpen;
    }

    public void setAutoAppOpen(Boolean autoAppOpen) {
        this.autoAppOpen = autoAppOpen;
    }

    public String getBrandColor() {
        return brandColor;
    }

    public void setBrandColor(String brandColor) {
        this.brandColor = brandColor;
    }

    public String getSecondaryBrandColor() {
        return secondaryBrandColor;
    }

    public void setSecondaryBrandColor(String secondaryBrandColor) {
        this.secondaryBrandColor = secondaryBrandColor;
    }

    public String getBrandBgImage() {
        return brandBgImage;
    }

    public void setBrandBgImage(String brandBgImage) {
        this.brandBgImage = brandBgImage;
    }

    public AppBeacons getAppBeacons() {
        return appBeacons;
    }

    public void setAppBeacons(AppBeacons appBeacons) {
        this.appBeacons = appBeacons;
    }

    public OciAppConfig getOciAppConfig() {
        return ociAppConfig;
    }

    public void setOciAppConfig(OciAppConfig ociAppConfig) {
        this.ociAppConfig = ociAppConfig;
    }

    public AppDetailedInfo getAppDetailedInfo() {
        return appDetailedInfo;
    }

    public void setAppDetailedInfo(AppDetailedInfo appDetailedInfo) {
        this.appDetailedInfo = appDetailedInfo;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getImpressionId() {
        return impressionId;
    }

    public void setImpressionId(String impressionId) {
        this.impressionId = impressionId;
    }

    public PreloadAttribution getPreloadAttribution() {
        return preloadAttribution;
    }

    public void setPreloadAttribution(PreloadAttribution preloadAttribution) {
        this.preloadAttribution = preloadAttribution;
    }

    public String getFallBackUrl() {
        return fallBackUrl;
    }

    public void setFallBackUrl(String fallBackUrl) {
        this.fallBackUrl = fallBackUrl;
    }

    @Override
    public String toString() {
        return "AppMeta{" +
                "appName='" + appName + '\'' +
                ", packageName='" + packageName + '\'' +
                ", autoAppOpen='" + autoAppOpen + '\'' +
                ", brandColor='" + brandColor + '\'' +
                ", brandBgImage='" + brandBgImage + '\'' +
                ", appBeacons=" + appBeacons + '\'' +
                ", ociAppConfig=" + ociAppConfig + '\'' +
                ", secondaryBrandColor=" + secondaryBrandColor + '\'' +
                ", extra=" + extra + '\'' +
                ", impressionId='" + impressionId + '\'' +
                ", preloadAttribution='" + preloadAttribution + '\'' +
                ", fallBackUrl='" + fallBackUrl + '\'' +
                '}';
    }

    /**
     * Holds the instance being built in the public meta field. Each with method changes it in
     * place and returns nothing, so calls are made one at a time and the result is read from meta.
     */
    public final static class AppMetaBuilder {
        public final AppMeta meta;

        /**
         * Sets only packageName; every other field stays null until a with method or a setter
         * fills it.
         */
        public AppMetaBuilder(final String packageName) {
            meta = new AppMeta();
            meta.packageName = packageName;
        }

        public final void withAppName(final String appName) {
            meta.appName = appName;
        }

        public final void withAppBeacons(final AppBeacons appBeacons) {
            meta.appBeacons = appBeacons;
        }

        public final void withAppDetailedInfo(final AppDetailedInfo appDetailedInfo) {
            meta.appDetailedInfo = appDetailedInfo;
        }
    }
}
