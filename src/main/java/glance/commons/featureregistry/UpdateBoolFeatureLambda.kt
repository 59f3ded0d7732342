/*
 * Reusable edit block that sets a feature editor's enabled flag to a fixed value.
 */
package glance.commons.featureregistry

private class UpdateBoolFeatureLambda(private val enabledLocally: Boolean) : (FeatureEditor) -> Unit {
    override fun invoke(featureEditor: FeatureEditor) {
        featureEditor.isEnabled = enabledLocally
    }
}
