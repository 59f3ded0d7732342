/*
 * Caches the SDK's languages as LanguageDetails, plus a concurrent set of their ids, and filters
 * those ids by whether a creator exists. loadLanguages rebuilds both under the instance lock, and
 * getAvailableLanguageIds starts a load when the list is empty.
 */
package glance.ui.sdk.model;

import glance.content.sdk.model.GlanceLanguage;
import glance.internal.content.sdk.GlanceContentManager2;
import glance.sdk.GlanceSdkRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

public final class LanguageRegistry {

    public ArrayList<LanguageDetails> languageItems = new ArrayList<>();
    public Set<String> languageIds = Collections.newSetFromMap(new ConcurrentHashMap<>());

    @Inject
    public LanguageRegistry() {
    }

    public final HashSet<String> getAvailableLanguageIds() {
        // If the SDK is not initialized, loadLanguages does nothing, so the id set stays empty and
        // the result is an empty set.
        if (languageItems == null || languageItems.isEmpty()) {
            loadLanguages();
        }

        HashSet<String> availableIds = new HashSet<>();
        // Copies the current id set before filtering, so this pass is unaffected if a reload swaps
        // languageIds.
        for (String languageId : new HashSet<>(languageIds)) {
            if (((GlanceContentManager2) GlanceSdkRegistry.getContentManager()).hasCreator(languageId)) {
                availableIds.add(languageId);
            }
        }
        return availableIds;
    }

    public final void loadLanguages() {
        synchronized (this) {
            if (GlanceSdkRegistry.isInitialized()) {
                List<GlanceLanguage> languages = ((GlanceContentManager2) GlanceSdkRegistry.getContentManager()).getLanguages();
                ArrayList<LanguageDetails> items = new ArrayList<>();
                languageItems = items;
                // Ids go into a fresh set that replaces languageIds only after the loop, so
                // readers of languageIds never see a partly built set.
                Set<String> ids = Collections.newSetFromMap(new ConcurrentHashMap<>());

                // A duplicate language id adds a second LanguageDetails entry but only one id.
                for (GlanceLanguage language : languages) {
                    ids.add(language.getId());
                    languageItems.add(new LanguageDetailsImpl(language));
                }
                languageIds = ids;
            }
        }
    }
}
