package glance.ui.sdk.webview

import glance.internal.sdk.commons.util.SuspendStoreAdapter
import glance.sdk.feature_registry.FeatureRegistry

/** Checks through the feature registry whether web view package validation is enabled. */
internal class WebViewPackageValidatorImpl(
    private val dataStore: SuspendStoreAdapter<FeatureRegistry>
) : WebViewPackageValidator {

    /**
     * Returns the registry flag only. True means validation is enabled; no package is inspected
     * here.
     */
    override suspend fun isWebViewPackageValid(): Boolean {
        return validateWebViewPackage()
    }

    private suspend fun validateWebViewPackage(): Boolean {
        return dataStore.read { it.webViewPackageValidation.isEnabled }
    }
}
