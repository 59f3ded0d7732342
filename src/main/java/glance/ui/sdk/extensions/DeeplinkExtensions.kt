package glance.ui.sdk.extensions

import android.net.Uri

/**
 * The value a tab deep link carries: its `url` query parameter (glance://live?url=...).
 */
fun String.extractDeeplinkValue(): String? = Uri.parse(this).getQueryParameter("url")

/**
 * The web address of a shop deep link (its `url` query parameter), or the link itself when it
 * carries none.
 */
fun resolveShopUrl(deeplink: String): String = deeplink.extractDeeplinkValue() ?: deeplink
