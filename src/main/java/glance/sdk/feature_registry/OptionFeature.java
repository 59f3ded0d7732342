package glance.sdk.feature_registry;

/**
 * Interface to which all features with options to be known by the feature_registry catalog must
 * conform.
 *
 * @see FeatureRegistry
 * @exclude
 */
public interface OptionFeature extends MutableFeature, OptionFeatureSource {

    /**
     * Sets the value of a feature option.
     *
     * @param option The option value to set
     */
    void setOption(FeatureOption option);
}
