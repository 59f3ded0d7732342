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
    override val isEnabled: Boolean = (feature as RemoteFeatureImpl).delegate.isEnabled
    override val description = feature.description
    override val key: String = feature.key
    override val name: String = feature.name
    override val value: Any? = feature.value
}
