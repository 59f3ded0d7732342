/*
 * Keeps no choices of its own: each follow state is read from and written to the LanguageSource,
 * and the context, source and screen are fixed at construction.
 */
package app.ui.core.presenter;

import android.content.Context;
import android.os.Bundle;

import app.sdk.Analytics;
import app.ui.core.data.LanguageSource;

/**
 * The language sheet's choices: a tap follows or unfollows a language in the source, reported with the screen it came
 * from.
 */
public class LanguagePresenter {
    public final Context context;
    public final LanguageSource source;
    public final String screen;

    public LanguagePresenter(Context context, LanguageSource source, String screen) {
        this.context = context;
        this.source = source;
        this.screen = screen;
    }

    public boolean isSubscribed(String languageId) {
        return source.getSubscribedLanguages().contains(languageId);
    }

    public void toggle(String languageId) {
        // Flips the current state, so an unfollowed id becomes followed and a followed one
        // unfollowed. The event carries the new state: toggling a followed language sends
        // subscribed as false.
        boolean subscribe = !isSubscribed(languageId);
        source.setSubscribed(languageId, subscribe);
        Bundle bundle = new Bundle();
        bundle.putString("language", languageId);
        bundle.putBoolean("subscribed", subscribe);
        bundle.putString("screen", screen);
        Analytics.getContentApi().getEventTracker().trackEvent("languageToggled", System.currentTimeMillis(), bundle);
    }
}
