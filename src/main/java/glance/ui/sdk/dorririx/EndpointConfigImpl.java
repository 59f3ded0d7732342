/*
 * Supplies SDK endpoint addresses from FeatureRegistry2 feature values, read fresh on each call.
 * The host address comes back as null when the feature is unset or empty. The live polls address
 * falls back to a built-in default in both of those cases. release has nothing to free.
 */
package glance.ui.sdk.dorririx;

import com.dorririx.surface.lockscreenInjector.sdk.BuildEnvironment;

import glance.sdk.feature_registry.Feature;
import glance.sdk.feature_registry.FeatureRegistry2;

public final class EndpointConfigImpl implements BuildEnvironment {
    public final FeatureRegistry2 registry;

    public EndpointConfigImpl(FeatureRegistry2 featureRegistry2) {
        this.registry = featureRegistry2;
    }

    @Override
    public final void release() {
    }

    @Override
    public final String getHostUrl() {
        FeatureRegistry2 featureRegistry2 = this.registry;
        String url = ((Feature) featureRegistry2.hostUrlDelegate.getValue(featureRegistry2, FeatureRegistry2.$$delegatedProperties[30])).getValue();
        // an empty value counts as not configured
        if (url == null || (url.length() > 0)) {
            return url;
        }
        return null;
    }

    @Override
    public final String getLivePollsUrl() {
        String str = null;
        FeatureRegistry2 featureRegistry2 = this.registry;
        // Example: a value of "" is cleared to null at the length check and the default is
        // returned; any non-empty value is returned as is.
        String url = ((Feature) featureRegistry2.livePollsUrlDelegate.getValue(featureRegistry2, FeatureRegistry2.$$delegatedProperties[32])).getValue();
        if (url != null) {
            if (!(url.length() > 0)) {
                url = null;
            }
            if (url != null) {
                str = url;
            }
        }
        if (str != null) {
            return str;
        }
        return "https://live-polls.app.example/";
    }
}
