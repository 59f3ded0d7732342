package glance.ui.sdk.bubbles.views.glance.fragments

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import glance.ui.sdk.bubbles.models.CtaLoaderOptions
import kotlinx.coroutines.launch

/**
 * Opens a CTA URL in a new view
 */
internal fun LiveFragment.openCtaUrl(
    url: String?, 
    loadAndroidJs: Boolean, 
    customLoaderUrl: String?, 
    ctaViewHeight: Float?
) {
    // A null URL opens nothing.
    url?.let { ctaUrl ->
        // Create a bundle to pass the URL and its display options to the CTA view
        val bundle = Bundle().apply {
            // These keys are how the URL and its options reach the CTA view.
            putString("cta.url", ctaUrl)
            putBoolean("loadAndroidJs", loadAndroidJs)
            putBoolean("canShowKeyboard", canUseKeyboard)
            putParcelable(
                "loaderConfig",
                CtaLoaderOptions(customLoaderUrl)
            )
            // The height key is absent when no height is given; no default is stored.
            ctaViewHeight?.let {
                // Pass the optional CTA view height in the bundle
                putFloat("cta.view.height", it)
            }
        }

        // Launched in lifecycleScope, so it is cancelled if the fragment is destroyed.
        lifecycleScope.launch {
            LiveFragmentOpenCtaView(ctaUrl,this@openCtaUrl,bundle).open()
        }
    }
}
