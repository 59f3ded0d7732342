package app.ui.core.data;

import java.util.List;
import java.util.Set;

/**
 * The feed's languages: those the content offers and those the user follows.
 */
public interface LanguageSource {
    boolean isLoaded();

    Set<String> getAvailableLanguages();

    Set<String> getSubscribedLanguages();

    List<String> getLanguageNames();

    List<String> getLanguageIds();

    void setSubscribed(String languageId, boolean subscribed);
}
