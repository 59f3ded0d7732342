/*
 * Declares the liked-glance store: lookup, insert and delete by glance id, batch delete by id
 * list, and a list of recent ids capped by an int.
 */
package glance.internal.content.sdk.store.room.glance.dao;

import glance.internal.content.sdk.store.room.glance.entity.LikedGlanceEntity;

import java.util.ArrayList;
import java.util.List;

public interface LikedGlanceDao {

    LikedGlanceEntity getLikedGlance(String glanceId);

    void deleteLikedGlance(String glanceId);

    void insertLikedGlance(LikedGlanceEntity likedGlance);

    ArrayList getRecentLikedIds(int limit);

    void deleteLikedGlances(List<String> glanceIds);
}
