package glance.internal.sdk.commons.util

/** URL helpers of the SDK's web screens. */
object UrlUtils {
    /**
     * The url as a web view loads it: trimmed, with https assumed where no scheme is given and without its fragment
     * (a page's anchor names no other resource).
     */
    @JvmStatic
    fun normalizeUrl(url: String): String {
        val trimmed = url.trim()
        if (trimmed.isEmpty()) return trimmed
        val withScheme = if ("://" in trimmed) trimmed else "https://$trimmed"
        return withScheme.substringBefore('#')
    }
}
