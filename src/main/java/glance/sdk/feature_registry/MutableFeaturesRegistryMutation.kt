/*
 * A function object that rebuilds the constructor's remote feature. It keeps the remote key,
 * ignore flag, flavor and prefs, and swaps its delegate for a persisted wrapper around a frozen
 * snapshot whose enabled flag is kept in the registry's prefs.
 */
package glance.sdk.feature_registry

/**
 * Rebuilds the remote feature with a persisted snapshot of its current delegate.
 */
class MutableFeaturesRegistryMutation(
    private val feature: Feature,
    private val registry: MutableFeaturesRegistry
) :
    (RemoteFeatureImpl) -> RemoteFeatureImpl {
    override fun invoke(mutate: RemoteFeatureImpl): RemoteFeatureImpl {

        // Any Feature that is not a RemoteFeatureImpl fails here with ClassCastException.
        val remoteFeature = feature as RemoteFeatureImpl

        return RemoteFeatureImpl(
            remoteKey = remoteFeature.remoteKey,
            ignoreRemote = remoteFeature.ignoreRemote,
            flavor = remoteFeature.flavor,
            prefs = remoteFeature.prefs,
            delegate = PersistedFeature(
                feature = FeatureSnapshot(feature),
                prefs = registry.prefs
            )
        )
    }
}
