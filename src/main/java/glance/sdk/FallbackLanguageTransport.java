package glance.sdk;

import android.content.Context;

import glance.internal.content.sdk.transport.RestTransport;
import glance.internal.sdk.config.GlanceLanguageMeta;

import java.util.ArrayList;

/**
 * Language source GlanceSdk.configure uses when the options name no offline language transport:
 * one GlanceLanguageMeta per {@link Language}, in declaration order.
 */
public final class FallbackLanguageTransport implements RestTransport {
    public Context context;
    public ArrayList<GlanceLanguageMeta> languages;

    /**
     * The built-in languages; English is subscribed by default, as on the onboarding language screen.
     */
    public enum Language {
        ENGLISH("en", "English", true),
        HINDI("hi", "Hindi", false),
        TELUGU("te", "Telugu", false),
        TAMIL("ta", "Tamil", false);

        public final String id;
        public final String displayName;
        public final boolean defaultSubscription;
        public final boolean isSubscriptionModifiable = true;

        Language(String id, String displayName, boolean defaultSubscription) {
            this.id = id;
            this.displayName = displayName;
            this.defaultSubscription = defaultSubscription;
        }
    }
}
