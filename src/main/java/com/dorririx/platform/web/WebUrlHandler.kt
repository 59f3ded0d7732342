package com.dorririx.platform.web

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import java.net.URISyntaxException

/** Opens the links of a web page that are no web pages: the app's own deep links in the app, other apps' links in them. */
class WebUrlHandler {
    /** A link of a scheme this app handles opens in the app; true when it did. */
    fun handleAppLink(context: Context?, url: String): Boolean {
        context ?: return false
        val intent = viewIntent(url)?.setPackage(context.packageName) ?: return false
        return start(context, intent)
    }

    /** A link of another app (tel:, mailto:, market:, intent: ...) opens in that app; true when it did. */
    fun handleExternalLink(context: Context?, url: String): Boolean {
        context ?: return false
        val intent = if (url.startsWith("intent:")) parseIntentUri(url) ?: return false else viewIntent(url) ?: return false
        return start(context, intent)
    }

    /** Null for a malformed link; never names a component or selector. */
    private fun parseIntentUri(url: String): Intent? = try {
        Intent.parseUri(url, Intent.URI_INTENT_SCHEME).apply {
            component = null
            selector = null
        }
    } catch (e: URISyntaxException) {
        null
    }

    /** Null for a page the web view loads itself. */
    private fun viewIntent(url: String): Intent? {
        val scheme = Uri.parse(url).scheme?.lowercase() ?: return null
        if (scheme in WEB_SCHEMES) return null
        return Intent(Intent.ACTION_VIEW, Uri.parse(url))
    }

    private fun start(context: Context, intent: Intent): Boolean {
        if (intent.resolveActivity(context.packageManager) == null) return false
        return try {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    private companion object {
        val WEB_SCHEMES = setOf("http", "https", "about", "data", "file", "javascript", "blob")
    }
}
