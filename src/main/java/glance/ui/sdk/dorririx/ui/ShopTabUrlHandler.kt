package glance.ui.sdk.dorririx.ui

import android.net.Uri

import androidx.compose.foundation.text.k

import com.google.android.play.core.appupdate.d

class ShopTabUrlHandler(private val fragment: DorririxLiveTabFragment) : (String) -> Unit {

    override fun invoke(urlString: String) {
        var url = urlString

        // An empty string is ignored entirely, so openUrl is never called for it.
        if (url.isNotEmpty()) {

            if (url.contains("?redirectUrl=")) {
                fragment.getLiveTabViewModel()
                val launchDeeplink =
                    "glance://shop?url=${url.split("?redirectUrl=")[1]}"
                url = launchDeeplink
            } else if (url.contains("&live_url=")) {
                fragment.getLiveTabViewModel()
                val uri = Uri.parse(url)
                val glanceId = k.y(uri, "creator_id")
                val productId = k.y(uri, "product_id")
                val redirectUrl = k.y(uri, "redirectUrl")
                k.L(uri, "redirectUrl")
                val aspectRatio = k.y(uri, "asp_ratio")
                val liveUrl = k.y(uri, "live_url")
                val pipDeeplink = k.y(uri, "pip_deeplink")

                // All parameters, redirectUrl included, are encoded by the builder. The url
                // parameter is left out when there is no redirectUrl.
                val updatedUri =
                    Uri.parse("glance://shop").buildUpon().apply {
                        redirectUrl?.let { appendQueryParameter("url", it) }
                        appendQueryParameter("asp_ratio", aspectRatio)
                        appendQueryParameter("live_url", liveUrl)
                        appendQueryParameter("pip_deeplink", pipDeeplink)
                        appendQueryParameter("pip_mode", "true")
                        appendQueryParameter("gl_id", glanceId)
                        appendQueryParameter("product_id", productId)
                    }.build()
                url = updatedUri.toString()
            }
            fragment.getLiveTabViewModel()

            val featureEnabled = fragment.featureRegistry.shopUrlWhitelist.isEnabled()
            val dorririxShopUrlWhiteList = fragment.featureRegistry.shopTabDeeplinkPrefix.value
            // The fallback is d.C(url), or an empty string when that is null, and url replaces it
            // only in the accepted cases below.
            var validUrl = d.C(url) ?: ""

            if (featureEnabled && url.startsWith("glance://shop")) {
                if (dorririxShopUrlWhiteList != null) {
                    val parsedUrl =
                        if (url.startsWith("glance://shop")) {
                            Uri.parse(url).getQueryParameter("url")
                        } else {
                            url
                        }

                    // Only keep the original deeplink when its target host matches the allowed host
                    if (parsedUrl != null &&
                        Uri.parse(parsedUrl).host == Uri.parse(dorririxShopUrlWhiteList).host
                    ) {
                        validUrl = url
                    }
                }
            } else if (!url.startsWith("glance://shop")) {
                validUrl = url
            }
            fragment.openUrl(validUrl)
        }
    }

}
