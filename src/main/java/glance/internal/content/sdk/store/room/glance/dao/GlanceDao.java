package glance.internal.content.sdk.store.room.glance.dao;

import glance.content.sdk.model.GamPgAdResponse;
import glance.content.sdk.model.GlanceContent;
import glance.internal.content.sdk.model.GlanceDetailedInfo;
import glance.internal.content.sdk.store.room.glance.entity.GlanceContentEntity;
import glance.internal.content.sdk.store.room.glance.entity.GlanceEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Lookups by id return a single entity, and list queries return raw ArrayLists. Methods that take
 * an androidx.sqlite.db.a query run caller-built SQL as given.
 */
public interface GlanceDao {
    GlanceEntity getGlanceEntity(String glanceId);

    ArrayList getGlancesForFilter(long time, List subTopics, List wildcards);

    ArrayList getAllGlances();

    /**
     * showLimit and limit are two separate counts. Callers must not swap them.
     */
    ArrayList getGlancesPage(int showLimit, List ids, long time, int limit);

    ArrayList getGlancesByQuery(androidx.sqlite.db.a query);

    ArrayList getGlancesAfter(long time);

    int countGlances(long time);

    GlanceContentEntity getGlanceContentEntity(String glanceId);

    void updateGamPgAdResponse(String glanceId, GamPgAdResponse googleAdResponse);

    GlanceDetailedInfo getDetailedInfo(long time);

    ArrayList getGlancesBefore(long time);

    ArrayList getGlancesByTime(long time);

    /**
     * This follows the Kotlin suspend convention. The Object result is either the list or the
     * coroutine suspension marker, and the continuation is resumed with the list later.
     */
    Object getGlancesByQueryAsync(androidx.sqlite.db.a query, Continuation continuation);

    ArrayList getGhostEntries(int limit);

    ArrayList getActiveGlances(long time);

    ArrayList getGlancesMissingGamData(int limit);

    ArrayList getGlancesForWildcardFilter(androidx.sqlite.db.a query);

    ArrayList getGlancesForSubtopicFilter(androidx.sqlite.db.a query);

    GlanceEntity findGlanceByTime(long currentTime, String currentDestinationId);

    void deleteGlancesByIds(List<String> ids);

    ArrayList getGlancesSince(long time);

    /**
     * There are two countGlances overloads. This one takes no time argument, unlike
     * countGlances(long).
     */
    int countGlances();

    GlanceContent getGlanceContent(String glanceId);

    GamPgAdResponse getGamPgAdResponse(String glanceId);

    void clearStickiness(String glanceId);

    ArrayList getGlancesByIds(List ids);

    ArrayList getGlanceIds();

    void insertGlance(GlanceEntity glance);

    void deleteAllGlances();

    void deleteByImageId(String imageId);

    ArrayList getEntitiesList();

    int countEntities();

    void updateGamPgTimeStamp(long timestamp, String glanceId);

    /**
     * The return type is a primitive long, so the method cannot report a missing value as null.
     */
    long getGamPgTimeStamp(String glanceId);

    void updateGlance(GlanceEntity glance);

    ArrayList getGlancesWithLimit(int showLimit, long time, int limit);
}
