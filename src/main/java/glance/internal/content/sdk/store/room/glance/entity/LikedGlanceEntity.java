package glance.internal.content.sdk.store.room.glance.entity;

/**
 * One row of LIKED_GLANCE_ENTITY: when a glance was liked and from where.
 */
public class LikedGlanceEntity {
    public String glanceId;
    public String source;
    public Long lastLikedTime;

    public LikedGlanceEntity(String glanceId, String source, Long lastLikedTime) {
        this.glanceId = glanceId;
        this.source = source;
        this.lastLikedTime = lastLikedTime;
    }
}
