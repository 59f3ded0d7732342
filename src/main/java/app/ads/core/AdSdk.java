package app.ads.core;

import glance.internal.content.sdk.ContentInjectorHolder;
import glance.internal.sdk.config.ContentConfigStore;
import glance.internal.sdk.config.mobileads.AdPlacementConfig;
import glance.internal.sdk.config.mobileads.MobileAdsConfig;

/**
 * The app's ad placements as the fetched content config gives them (its mobile ads config). Made once by init, over the
 * content store of the SDK start.
 */
public final class AdSdk {
    public static AdSdk instance;

    private final ContentConfigStore configStore;

    private AdSdk(ContentConfigStore configStore) {
        this.configStore = configStore;
    }

    public static synchronized void init() {
        if (instance == null) {
            instance = new AdSdk(ContentInjectorHolder.getInjector().glanceContentManager.get().contentConfigStore);
        }
    }

    /** The placement's config, or null when the config has no such placement (or no ads config). */
    public AdPlacementConfig getPlacementConfig(String placement) {
        MobileAdsConfig config = configStore != null ? configStore.getMobileAdsConfig() : null;
        if (config == null || placement == null) {
            return null;
        }
        for (AdPlacementConfig candidate : config.getPlacements()) {
            if (placement.equals(candidate.getName())) {
                return candidate;
            }
        }
        return null;
    }
}
