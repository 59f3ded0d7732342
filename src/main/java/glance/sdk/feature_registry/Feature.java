package glance.sdk.feature_registry;

/**
 * Interface to which all features to be known by the feature_registry catalog must conform.
 *
 * @see SimpleFeature
 * @see FeatureRegistry
 */
public interface Feature {

    /**
     * The key of this feature
     *
     * @return The key
     */
    String getKey();

    /**
     * The value of this feature
     *
     * @return The value
     */
    Object getValue();

    /**
     * The name of this feature
     *
     * @return The name
     */
    String getName();

    /**
     * The description of this feature
     *
     * @return The description
     */
    String getDescription();

    /**
     * @return {@code true} if this is enabled
     */
    boolean isEnabled();
}
