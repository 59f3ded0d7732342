package glance.sdk.feature_registry;

/**
 * Interface to which all mutable features to be known by the feature_registry catalog must conform.
 *
 * @see SimpleFeature
 * @see FeatureRegistry
 * @exclude
 */
public interface MutableFeature extends Feature {

    /**
     * Changes the state of this feature as a whole.
     *
     * @param enabled {@code true} to enable the feature; {@code false} to disable it
     */
    void setEnabled(boolean enabled);

    /** Resets this feature. */
    void reset();
}
