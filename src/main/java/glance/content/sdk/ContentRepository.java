/*
 * Declares the contract for a content store that callers both query and update. Languages,
 * categories, creators and single content items are looked up by string id. Per-item state is read
 * or set through methods such as markViewed, setRating, isFavorite, isPinned, isBlocked and
 * isAssetCached. Asset, language, thumbnail and image locations are returned as Uri values. The
 * store is driven through start, stop, refresh, reset and clearAll, and listeners are attached
 * with setEventListener and setBubbleListener. The interface declares no call order or threading
 * rules; those belong to the implementation.
 */
package glance.content.sdk;

import android.net.Uri;

import glance.content.sdk.model.GlanceCategory;
import glance.content.sdk.model.GlanceContentDetail;
import glance.content.sdk.model.GlanceCreator;
import glance.content.sdk.model.GlanceLanguage;
import glance.internal.content.sdk.SealedState;
import glance.internal.content.sdk.transport.InteractionTransport;
import glance.internal.content.sdk.store.room.glance.entity.GlanceEntity;
import glance.internal.sdk.commons.DeviceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface ContentRepository {
    void addCreator(GlanceCreator creator);

    boolean updateUserPreferences(final Map<String, Boolean> language);

    void selectCategory(String categoryId);

    List<GlanceLanguage> getLanguages();

    GlanceLanguage getLanguage(String id);

    Uri getAssetUri(String id);

    Uri getLanguageImageUri(String id);

    /**
     * Both getThumbnailUri and getImageUri take an int before the id, so one id can map to more
     * than one Uri depending on that number.
     */
    Uri getThumbnailUri(int glanceCount, String id);

    List<String> getCreatorIds();

    List<GlanceCreator> getCreators();

    String getFeedbackUrl();

    void setEventListener(SealedState eventListener);

    void setBubbleListener(InteractionTransport.Callback interactionCallback);

    void markViewed(String id);

    void setFlag(String id, boolean withTitle);

    boolean isFavorite(String id);

    void setRating(int rating, String id);

    boolean isOnline(String id);

    GlanceEntity getEntity(String id);

    void refresh();

    void setPersonalized(Boolean personalized);

    boolean isCategoryDownloaded(String categoryId);

    List<GlanceCategory> getCategories();

    List<GlanceCategory> getCategoriesByLanguage(String language);

    boolean isAssetCached(String id);

    boolean hasCreator(String creatorId);

    void clearAll();

    GlanceContentDetail getContentDetail(String id, String category);

    /**
     * Returns a primitive long, so an implementation must return some value even when nothing has
     * been downloaded.
     */
    long getLastDownloadedAt();


    boolean isEnabled(String id);

    boolean isSubscribed(String id);

    boolean isBlocked(String id);

    boolean isAvailable(String id);

    DeviceInfo getStorageInfo();

    boolean isLanguageDownloaded(String id);

    void start();

    void stop();

    boolean isReady();

    void updateAgeData();

    void updateGenderData();

    void reset();

    List<GlanceCategory> getTopCategories();

    Uri getImageUri(int resolution, String id);

    /**
     * Takes a raw ArrayList, so element types are not checked at compile time and a wrong element
     * type shows up only where an element is read.
     */
    void updateCategories(ArrayList categoryPlaylist);

    List<String> getSelectedLanguages();

    boolean isPinned(String id);

}
