/*
 * Answers the feature check by asking the globally registered SDK on each call, so the result
 * follows the SDK's current setting with no caching.
 */
package glance.ui.sdk;

import javax.inject.Inject;

import glance.sdk.GlanceSdkRegistry;

public final class GameCentreFeatureCheck implements FeatureCheck {
    @Inject
    public GameCentreFeatureCheck() {
    }

    @Override
    public final boolean isEnabled() {
        return GlanceSdkRegistry.getGlanceSdk().isGameCentreEnabled();
    }
}
