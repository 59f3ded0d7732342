/*
 * Declares the glance table's operations: lookups and id listings by id, time or caller-built
 * query, counts, feature-bank lists capped by an int, stored ad responses, inserts, updates and
 * deletions.
 */
package glance.internal.content.sdk.store.room.glance.dao;

import glance.content.sdk.model.GamPgAdResponse;
import glance.content.sdk.model.GlanceContent;
import glance.internal.content.sdk.model.GlanceDetailedInfo;
import glance.internal.content.sdk.store.room.glance.entity.GlanceEntity;

import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.List;

/**
 * Lookups by id return a single entity. Methods that take a SupportSQLiteQuery run caller-built
 * SQL as given.
 */
public interface GlanceDao {
    GlanceEntity getGlanceEntity(String glanceId);

    List<String> getAllGlances();

    List<GlanceEntity> getGlancesByQuery(SupportSQLiteQuery query);

    /**
     * getGlancesAfter, getGlancesBefore, getGlancesSince and getGlancesUpdatedAfter each take a
     * single long time and return glance id strings, not entities.
     */
    List<String> getGlancesAfter(long time);

    int countGlancesSince(long time);

    /**
     * Takes the glance id first and the response second, unlike updateGlanceState and
     * updateDownloadState, which take the new value first and the id last.
     */
    void updateGamPgAdResponse(String glanceId, GamPgAdResponse googleAdResponse);

    GlanceDetailedInfo getDetailedInfo(long time);

    List<String> getGlancesBefore(long time);

    List<GlanceContent> getGlancesByTime(long time);

    List<GlanceEntity> getFeatureBank(int limit);

    List<String> getGlancesUpdatedAfter(long time);

    List<GlanceEntity> getHighlightsFeatureBank(int limit);

    List<GlanceEntity> getGlancesByQueryList(SupportSQLiteQuery query);

    List<String> getGlanceIdsByQuery(SupportSQLiteQuery query);

    void deleteGlance(String glanceId);

    void deleteGlancesByIds(List<String> ids);

    List<String> getGlancesSince(long time);

    int countGlances();

    GlanceContent getGlanceContent(String glanceId);

    GamPgAdResponse getGamPgAdResponse(String glanceId);

    List<GlanceEntity> getGlancesByIds(List<Integer> downloadStates);

    List<String> getStoredIds();

    void insertGlance(GlanceEntity glance);

    void deleteAllGlances();

    void deleteByImageId(String imageId);

    List<String> getEntitiesList();

    int countRecords();

    void updateGlanceState(long timestamp, String glanceId);

    /**
     * Returns a primitive long looked up by the glance id string, not an entity.
     */
    long getGlanceIdByKey(String glanceId);

    void updateGlance(GlanceEntity glance);

    void updateDownloadState(int downloadState, String glanceId);
}
