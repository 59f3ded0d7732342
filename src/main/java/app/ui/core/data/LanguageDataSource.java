/*
 * Reads the active languages from the SDK content manager once, at construction, into an ordered
 * id-to-name map. Subscriptions are read live from the same manager and written back one language
 * per call. When the SDK is not initialized at construction, loaded stays false. The map then
 * stays empty, and the store is never touched afterwards.
 */
package app.ui.core.data;

import glance.content.sdk.model.GlanceLanguage;
import glance.internal.content.sdk.GlanceContentManager2;
import glance.sdk.GlanceSdkRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The languages of the SDK's content store: the active ones, loaded when made, and the user's subscriptions, which are
 * written back to the store.
 */
public class LanguageDataSource implements LanguageSource {
    /**
     * Insertion order is kept, so getLanguageIds and getLanguageNames line up index by index.
     */
    private final Map<String, String> languages = new LinkedHashMap<>();
    private boolean loaded;

    public LanguageDataSource() {
        // Without an initialized SDK, every list and set comes back empty and setSubscribed does
        // nothing.
        if (GlanceSdkRegistry.isInitialized()) {
            for (GlanceLanguage language : store().getLanguages()) {
                languages.put(language.getId(), language.getDisplayName());
            }
            loaded = true;
        }
    }

    private static GlanceContentManager2 store() {
        return (GlanceContentManager2) GlanceSdkRegistry.getContentManager();
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public Set<String> getAvailableLanguages() {
        return new HashSet<>(languages.keySet());
    }

    @Override
    public Set<String> getSubscribedLanguages() {
        // Read from the store on each call, not cached like the language map.
        return loaded ? new HashSet<>(store().getSelectedLanguages()) : Collections.emptySet();
    }

    @Override
    public List<String> getLanguageIds() {
        return new ArrayList<>(languages.keySet());
    }

    @Override
    public List<String> getLanguageNames() {
        return new ArrayList<>(languages.values());
    }

    @Override
    public void setSubscribed(String languageId, boolean subscribed) {
        if (loaded) {
            // Sends one language as a single-entry map of id to subscribed flag.
            store().updateUserPreferences(Collections.singletonMap(languageId, subscribed));
        }
    }
}
