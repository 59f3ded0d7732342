/*
 * Implements TopicItem over a GlanceCategory and a GlanceLanguage, using the topic id alone as
 * identity for equals and hashCode. The subscription flag and icon URI are fetched from the SDK
 * content manager on first read and cached in public fields.
 */
package glance.ui.sdk.model;

import android.net.Uri;

import glance.content.sdk.model.GlanceCategory;
import glance.content.sdk.model.GlanceLanguage;
import glance.sdk.GlanceSdkRegistry;

import java.util.Objects;

public final class TopicItemModel implements TopicItem {
    public GlanceCategory category;
    public GlanceLanguage language;
    public String topicId;
    public Boolean subscribed;
    public Uri uri;

    @Override
    public String getTopicId() {
        return topicId;
    }

    @Override
    public boolean isSubscribed() {
        // A null flag means the state is not yet known: the first call asks isOnline for this
        // topic id and caches the answer, and setSubscribed(null) makes the next call ask again.
        if (subscribed == null) {
            subscribed = GlanceSdkRegistry.getContentManager().isOnline(topicId);
        }
        return subscribed;
    }

    @Override
    public boolean isSubscriptionModifiable() {
        return category != null && category.isSubscriptionModifiable();
    }

    @Override
    public String getDisplayName() {
        return (category != null) ? category.getDisplayName() : null;
    }

    @Override
    public Uri getUri() {
        // A null result from getAssetUri is not kept as an answer, so the lookup repeats on every
        // call until it returns a URI.
        if (uri == null) {
            uri = GlanceSdkRegistry.getContentManager().getAssetUri(topicId);
        }
        return uri;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        TopicItemModel that = (TopicItemModel) obj;
        // topicId must be non-null on this object, or equals throws NullPointerException.
        return topicId.equals(that.topicId);
    }

    @Override
    public String getLanguageDisplayName() {
        return (language != null) ? language.getDisplayName() : null;
    }

    @Override
    public String getLanguageId() {
        return (language != null) ? language.getId() : null;
    }

    @Override
    public void reset() {

    }

    @Override
    public int hashCode() {
        return Objects.hash(topicId);
    }

    @Override
    public void setSubscribed(Boolean subscribed) {
        this.subscribed = subscribed;
    }
}
