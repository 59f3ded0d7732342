/*
 * Immutable category record whose id, display name and modifiable flag are fixed by the
 * constructor, with getters only; ContentApi.categories returns a list of these, and its id is
 * what subscribeCategory takes.
 */
package glance.content.sdk.model;

public class GlanceCategory {

    private final String id;

    private final String displayName;

    private final boolean subscriptionModifiable;

    public GlanceCategory(String id, String displayName, boolean subscriptionModifiable) {
        this.id = id;
        this.displayName = displayName;
        this.subscriptionModifiable = subscriptionModifiable;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isSubscriptionModifiable() {
        return subscriptionModifiable;
    }
}
