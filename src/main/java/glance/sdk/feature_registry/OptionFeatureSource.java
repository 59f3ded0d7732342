package glance.sdk.feature_registry;

/**
 * Interface to feature entities that can be queried for some end value at runtime.
 *
 * @see FeatureRegistry
 * @exclude
 */
public interface OptionFeatureSource extends Feature {

    /**
     * @return The raw value of the OptionFeatureSource
     */
    String getRawValue();

    /**
     * @return {@code true} if this option is the default option.
     */
    boolean isDefault();

    /**
     * Returns the default value of this query option source.
     *
     * @return The default option source
     */
    public String getDefaultValue();

    /**
     * Queries this option source for an int value.
     *
     * @param defaultValue The default int value
     * @return Your query result
     */
    int selectInt(Integer defaultValue);

    /**
     * Queries this option source for a long value.
     *
     * @param defaultValue The default long value
     * @return Your query result
     */
    long selectLong(Long defaultValue);

    /**
     * Sets or unsets a feature flag.
     *
     * @param enabled {@code true} to set this feature to "enabled" mode; {@code false}
     * to "disabled"
     */
    void setFlag(boolean enabled);
}
