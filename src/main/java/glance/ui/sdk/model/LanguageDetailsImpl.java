/*
 * Takes a snapshot of a GlanceLanguage as LanguageDetails in the constructor. The constructor asks
 * the SDK content manager for the language's categories, icon URI, subscription state and whether
 * it has a creator. The getters return the stored values and never query again, so later changes
 * in the content manager do not show up.
 */
package glance.ui.sdk.model;

import android.net.Uri;

import glance.content.sdk.model.GlanceCategory;
import glance.content.sdk.model.GlanceLanguage;
import glance.internal.content.sdk.GlanceContentManager2;
import glance.sdk.GlanceSdkRegistry;

import java.util.ArrayList;
import java.util.List;

public final class LanguageDetailsImpl implements LanguageDetails {
    public final boolean offlineReady;
    public final Uri uri;
    public final String displayName;
    public final String id;
    public final boolean registered;
    public final boolean subscriptionModifiable;
    public ArrayList<String> categoryNames;
    public ArrayList<String> categoryIds;

    public LanguageDetailsImpl(GlanceLanguage language) {
        this.id = language.getId();
        this.displayName = language.getDisplayName();
        this.subscriptionModifiable = language.isSubscriptionModifiable();
        // The content manager must be a GlanceContentManager2; if it is not, this cast and the
        // ones below throw ClassCastException.
        List<GlanceCategory> list = ((GlanceContentManager2) GlanceSdkRegistry.getContentManager()).getCategoriesByLanguage2(id);
        // When the language has no categories (null or empty list), both lists stay null, so
        // callers of getCategoryIds and getCategoryNames must handle null rather than an empty
        // list.
        if (list != null && !list.isEmpty()) {
            categoryNames = new ArrayList<>();
            categoryIds = new ArrayList<>();
            // Names and ids are appended together in list order, so index i in both lists refers
            // to the same category.
            for (GlanceCategory category : list) {
                categoryNames.add(category.getDisplayName());
                categoryIds.add(category.getId());
            }
        }
        uri = ((GlanceContentManager2) GlanceSdkRegistry.getContentManager()).getLanguageIconUri(id);
        // isActive returns this subscription result, which is stored under the name offlineReady.
        offlineReady = ((GlanceContentManager2) GlanceSdkRegistry.getContentManager()).isSubscribed(id);
        // registered is true when the content manager reports a creator for this language id.
        registered = ((GlanceContentManager2) GlanceSdkRegistry.getContentManager()).hasCreator(id);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public boolean isRegistered() {
        return registered;
    }

    @Override
    public boolean isSubscriptionModifiable() {
        return subscriptionModifiable;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public ArrayList<String> getCategoryIds() {
        return categoryIds;
    }

    @Override
    public ArrayList<String> getCategoryNames() {
        return categoryNames;
    }

    @Override
    public boolean isActive() {
        return offlineReady;
    }
}
