package glance.sdk;

import android.content.Context;

import glance.internal.content.sdk.transport.StreamTransport;
import glance.internal.sdk.config.GlanceCategoryMeta;

import java.util.ArrayList;

/**
 * Category source GlanceSdk.configure uses when the options name no offline category transport:
 * one GlanceCategoryMeta per {@link Category}, in declaration order.
 */
public final class FallbackCategoryTransport implements StreamTransport {
    public Context context;
    public ArrayList<GlanceCategoryMeta> categories;

    /**
     * The built-in categories (the tags the onboarding category screen falls back to).
     */
    public enum Category {
        NATIONAL("#national", "National"),
        INTERNATIONAL("#international", "International"),
        BUSINESS("#business", "Business"),
        TECHNOLOGY("#technology", "Technology"),
        SPORTS("#sports", "Sports"),
        CRICKET("#cricket", "Cricket"),
        ENTERTAINMENT("#entertainment", "Entertainment"),
        FASHION("#fashion", "Fashion"),
        GAMES("#games", "Games"),
        FUN_FACTS("#fun_facts", "Fun Facts"),
        HEALTH_N_FITNESS("#health_n_fitness", "Health & Fitness"),
        FOOD_AND_HEALTH("#food_and_health", "Food & Health");

        public final String id;
        public final String displayName;
        public final boolean defaultSubscription = true;
        public final boolean isSubscriptionModifiable = true;

        Category(String id, String displayName) {
            this.id = id;
            this.displayName = displayName;
        }
    }
}
