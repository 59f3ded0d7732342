package glance.sdk.feature_registry

/**
 * Captures the current values of a remote feature; the enabled state is taken
 * from the remote feature's delegate.
 */
class FeatureSnapshot(
    feature: Feature
) : Feature {
    /**
     * Throws ClassCastException unless feature is a RemoteFeatureImpl; every value is read once,
     * here.
     */
    private val enabled: Boolean = (feature as RemoteFeatureImpl).delegate.isEnabled
    private val description = feature.description
    private val key: String = feature.key
    private val name: String = feature.name
    private val value: Any? = feature.value
    override fun isEnabled() = enabled
    override fun getDescription() = description
    override fun getKey() = key
    override fun getName() = name
    override fun getValue() = value
}
