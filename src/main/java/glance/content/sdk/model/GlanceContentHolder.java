/*
 * Starts with every field at zero or null; the static setters and setUserNetworkType fill it in
 * place, and the getters return values as stored, except the two RelativeTime fields, which
 * getCreatedAt and getEndTime turn into longs, with a fixed value used when a time is absent.
 */
package glance.content.sdk.model;

import java.io.Serializable;

/**
 * A glance as a content transport delivers it (ContentTransport.ContentCallback.handleGlance): its
 * content plus the serving fields the store keeps beside it. The static setters keep the form the
 * demo content builder and GlanceTransport call them in.
 */
public class GlanceContentHolder implements Serializable {

    private String id;
    private GlanceContent content;
    /**
     * A plain long, unlike the created and expiry times, which are kept as RelativeTime and
     * converted only when read.
     */
    private long startTime;
    private RelativeTime createdTime;
    private RelativeTime expiryTime;
    private int priority;
    private int sourceType;
    private int displayLimit;
    /**
     * Boxed, so unlike the int fields these stay null, not zero, until set.
     */
    private Integer version;
    private Integer renderVersion;
    private int userNetworkType;
    private String imageUrl;

    public String getId() {
        return id;
    }

    public GlanceContent getGlanceContent() {
        return content;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * A holder never given a created time reports 0, the earliest possible value, rather than
     * failing on null.
     */
    public long getCreatedAt() {
        return createdTime != null ? createdTime.toLongValue() : 0L;
    }

    /**
     * Without an expiry the end time is Long.MAX_VALUE, so comparing any current time against it
     * finds the glance not yet ended; for example, a current time of 1000 is less than MAX_VALUE.
     */
    public long getEndTime() {
        return expiryTime != null ? expiryTime.toLongValue() : Long.MAX_VALUE;
    }

    public int getPriority() {
        return priority;
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getDisplayLimit() {
        return displayLimit;
    }

    public Integer getVersion() {
        return version;
    }

    public Integer getRenderVersion() {
        return renderVersion;
    }

    public int getUserNetworkType() {
        return userNetworkType;
    }

    /** The image the glance shows, as served; the content manager downloads it. */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * The only instance setter; every other field is written through the static setters.
     */
    public void setUserNetworkType(int userNetworkType) {
        this.userNetworkType = userNetworkType;
    }

    public static void setId(GlanceContentHolder holder, String id) {
        holder.id = id;
    }

    /**
     * Writes the same field as setId; whichever runs last wins.
     */
    public static void updateId(GlanceContentHolder holder, String id) {
        holder.id = id;
    }

    public static void setContent(GlanceContentHolder holder, GlanceContent content) {
        holder.content = content;
    }

    /**
     * Writes the same field as setContent; whichever runs last wins.
     */
    public static void updateGlanceContent(GlanceContentHolder holder, GlanceContent content) {
        holder.content = content;
    }

    public static void setStartTime(GlanceContentHolder holder, long startTime) {
        holder.startTime = startTime;
    }

    public static void setCreatedTime(GlanceContentHolder holder, RelativeTime createdTime) {
        holder.createdTime = createdTime;
    }

    public static void setExpiryTime(GlanceContentHolder holder, RelativeTime expiryTime) {
        holder.expiryTime = expiryTime;
    }

    public static void setPriority(GlanceContentHolder holder, int priority) {
        holder.priority = priority;
    }

    public static void setSourceType(GlanceContentHolder holder, int sourceType) {
        holder.sourceType = sourceType;
    }

    public static void setDisplayLimit(GlanceContentHolder holder, int displayLimit) {
        holder.displayLimit = displayLimit;
    }

    public static void setVersion(GlanceContentHolder holder, Integer version) {
        holder.version = version;
    }

    public static void setImageUrl(GlanceContentHolder holder, String imageUrl) {
        holder.imageUrl = imageUrl;
    }

    public static void setRenderVersion(GlanceContentHolder holder, Integer renderVersion) {
        holder.renderVersion = renderVersion;
    }
}
