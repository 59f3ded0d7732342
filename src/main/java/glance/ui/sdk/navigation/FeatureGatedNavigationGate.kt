/*
 * A url matches this route only when the Chrome-browser-disabled feature is off and the url is
 * neither null nor blank.
 */
package glance.ui.sdk.navigation

import glance.sdk.feature_registry.FeatureRegistry

internal class FeatureGatedNavigationGate(private val featureRegistry: FeatureRegistry) :
    NavigationRoute() {
    override fun matches(url: String?): Boolean = with(featureRegistry) {
        isChromeBrowserDisabled.isEnabled.not() &&
                url.isNullOrBlank().not()
    }
}
