/*
 * Edit block that applies a fixed flavor value and silently skips editors that are not
 * MutableFeature.
 */
package glance.commons.featureregistry

private class UpdateStringFeatureLambda(private val newValue: FeatureFlavor) : (FeatureEditor) -> Unit {
    override fun invoke(featureEditor: FeatureEditor) {
        (featureEditor as? MutableFeature)?.setFlavorValue(newValue)
    }
}
