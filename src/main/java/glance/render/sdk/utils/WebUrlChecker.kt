package glance.render.sdk.utils

import android.content.Context
import android.net.Uri
import glance.sdk.feature_registry.FeatureRegistry
import org.json.JSONArray
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The URL rules of the web screens, from the lists the config puts in the feature registry:
 * `whitelisted.web.url` (pages that may use the JS bridges) and `ls.blacklisted.domains`/`.urls`
 * (links that must not open over the lock screen).
 */
object WebUrlChecker : KoinComponent {
    private val featureRegistry: FeatureRegistry by inject()

    /** True when the URL's host is a whitelisted entry's host or one of its subdomains. */
    @JvmStatic
    fun isTrustedUrl(url: String?): Boolean {
        val host = url?.let { Uri.parse(it).host } ?: return false
        return list(featureRegistry.whitelistedWebUrl.defaultValue).any { entry ->
            val trusted = Uri.parse(entry).host ?: entry
            host == trusted || host.endsWith(".$trusted")
        }
    }

    /** True while the keyguard is locked and the URL, or its host, is on the lock-screen blacklist. */
    @JvmStatic
    fun isBlacklisted(context: Context?, url: String, source: String): Boolean {
        if (!AccessibilityUtil.isKeyguardLocked(context)) return false
        val host = Uri.parse(url).host
        return list(featureRegistry.lsBlacklistedUrls.defaultValue).any { url.startsWith(it) } ||
            list(featureRegistry.lsBlacklistedDomains.defaultValue).any { host == it || host?.endsWith(".$it") == true }
    }

    private fun list(json: String?): List<String> = try {
        JSONArray(json ?: "[]").let { array -> List(array.length()) { array.getString(it) } }
    } catch (e: org.json.JSONException) {
        emptyList()
    }
}
