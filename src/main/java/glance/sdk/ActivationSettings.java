package glance.sdk;

import glance.internal.sdk.commons.RegionProvider;

/**
 * The region the SDK was activated for; GlanceSdk hands it to every transport as their
 * RegionProvider.
 */
public final class ActivationSettings implements RegionProvider {
    public final String value;

    public ActivationSettings(String region) {
        this.value = region;
    }

    @Override
    public String getRegion() {
        return value;
    }

    @Override
    public String preferredRegion() {
        return value;
    }
}
