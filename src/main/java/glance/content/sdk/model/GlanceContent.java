package glance.content.sdk.model;

import java.io.Serializable;

/**
 * One glance as the SDK serves it. Written from its first readers (the app's holders, the content
 * validator and the stores): id, type, peek texts and end time. The static setters keep the form
 * the demo content builder calls them in.
 */
public class GlanceContent implements Serializable {

    private String id;
    private int glanceType;
    private PeekData peekData;
    private RelativeTime endTime;
    private String source;
    private Peek peek;
    private boolean featurebankWorthy;

    public String getId() {
        return id;
    }

    public int getGlanceType() {
        return glanceType;
    }

    public PeekData getPeekData() {
        return peekData;
    }

    public RelativeTime getEndTime() {
        return endTime;
    }

    public String getSource() {
        return source;
    }

    public Peek getPeek() {
        return peek;
    }

    public boolean isFeaturebankWorthy() {
        return featurebankWorthy;
    }

    public static void setId(GlanceContent content, String id) {
        content.id = id;
    }

    public static void setType(int glanceType, GlanceContent content) {
        content.glanceType = glanceType;
    }

    public static void setPeek(GlanceContent content, Peek peek) {
        content.peek = peek;
    }

    public static void setPeekData(GlanceContent content, PeekData peekData) {
        content.peekData = peekData;
    }

    public static void setGamPgAdUnitId(GlanceContent content, String gamPgAdUnitId) {
        content.gamPgAdUnitId = gamPgAdUnitId;
    }

    public static void setBubbleId(GlanceContent content, String bubbleId) {
        content.bubbleId = bubbleId;
    }

    public static void setExpiryTime(GlanceContent content, RelativeTime endTime) {
        content.endTime = endTime;
    }

    // The personal-wallpaper glance (GlanceQueryService.buildGlanceContent): its image and when it was made (content: go, 02:38).
    private String imageUri;
    private RelativeTime time;

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public void setTime(RelativeTime time) {
        this.time = time;
    }

    // How a peek opened from the lock screen shows the glance (PictorialSlideActivity's PeekGlanceConfig).
    private Integer backPressDestination;
    private CtaViewConfig ctaViewConfig;
    private Boolean keyboardAllowed;
    private String bubbleId;
    private boolean playstoreCampaign;

    public Integer getBackPressDestination() {
        return backPressDestination;
    }

    public CtaViewConfig getCtaViewConfig() {
        return ctaViewConfig;
    }

    public Boolean isKeyboardAllowed() {
        return keyboardAllowed;
    }

    public String getBubbleId() {
        return bubbleId;
    }

    public boolean isPlaystoreCampaign() {
        return playstoreCampaign;
    }

    // Read by the glance store (PersistentGlanceDataStore): the GAM PG ad unit, the bubble's story count, the last interaction.
    private String gamPgAdUnitId;
    private GlanceBubbleDetails glanceBubbleDetails = new GlanceBubbleDetails();
    private glance.content.sdk.model.bubbles.GlanceInteractionData interactionData;

    public String getGamPgAdUnitId() {
        return gamPgAdUnitId;
    }

    public GlanceBubbleDetails getGlanceBubbleDetails() {
        return glanceBubbleDetails;
    }

    public glance.content.sdk.model.bubbles.GlanceInteractionData getInteractionData() {
        return interactionData;
    }

    public static void applyInteraction(GlanceContent content, glance.content.sdk.model.bubbles.GlanceInteractionData data) {
        content.interactionData = data;
    }

    // Read by the highlights page's dislike control (BubbleGlance.dislikeProperty): whether and how it can be disliked.
    private DislikeProperty dislikeProperty;

    public DislikeProperty getDislikeProperty() {
        return dislikeProperty;
    }

    public static void setDislikeProperty(GlanceContent content, DislikeProperty dislikeProperty) {
        content.dislikeProperty = dislikeProperty;
    }

    public static final class GlanceBubbleDetails {
        private int storyCount;

        public int getStoryCount() {
            return storyCount;
        }
    }
}
