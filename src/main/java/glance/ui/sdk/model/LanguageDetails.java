/*
 * A read-only view of one content language: its identity, icon URI, category lists, and
 * subscription and registration flags.
 */
package glance.ui.sdk.model;

import android.net.Uri;

import java.util.ArrayList;

public interface LanguageDetails {
    ArrayList<String> getCategoryIds();

    ArrayList<String> getCategoryNames();

    String getDisplayName();

    String getId();

    Uri getUri();

    boolean isActive();

    boolean isRegistered();

    boolean isSubscriptionModifiable();
}
