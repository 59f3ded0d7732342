/*
 * Describes one content topic with its language, icon URI and a subscription flag that can be
 * read, set and reset.
 */
package glance.ui.sdk.model;

import android.net.Uri;

public interface TopicItem {
    String getDisplayName();

    String getLanguageDisplayName();

    String getLanguageId();

    String getTopicId();

    Uri getUri();

    boolean isSubscribed();

    boolean isSubscriptionModifiable();

    void reset();

    void setSubscribed(Boolean subscribed);
}
