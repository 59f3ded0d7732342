/*
 * Wraps each Feature passed in so that its enabled flag is kept in the registry's prefs.
 */
package glance.sdk.feature_registry

class MutableFeaturesRegistryPersist(
    private val registry: MutableFeaturesRegistry
) :
    (Feature) -> Feature {
    override fun invoke(mutate: Feature): Feature {
        return PersistedFeature(mutate,
            registry.prefs
        )
    }
}
