/*
 * Immutable holder of one enabled flag given to FeatureRegistry at construction.
 */
package glance.sdk.feature_registry;

public final class FeatureState {

    public final boolean enabled;

    public FeatureState(boolean enabled) {
        this.enabled = enabled;
    }

}
