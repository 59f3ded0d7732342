/*
 * A single regex pass swaps each recognised brace macro in the URL and leaves every other part of
 * the URL as written.
 */
package com.dorririx.libWebApi.bridge.macro

import java.net.URLEncoder

/** Fills a URL's macros (`{appVersion}`, `{userId}`, ...) with the context's values, URL-encoded; an unknown value becomes empty. */
class MacroReplacer {
    fun replace(url: String, context: MacroContext): String {
        val values = mapOf(
            "appVersion" to context.appVersion, "userId" to context.userId, "adId" to context.adId,
            "sessionId" to context.sessionId, "streamId" to context.streamId, "channelId" to context.channelId,
            "networkType" to context.networkType, "source" to context.source,
        )
        // A known name is form-encoded, so a userId of "a b&c" becomes a+b%26c; an unrecognised
        // {foo} keeps its braces.
        return MACRO.replace(url) { match ->
            if (match.groupValues[1] in values) URLEncoder.encode(values[match.groupValues[1]].orEmpty(), "UTF-8") else match.value
        }
    }

    private companion object {
        /**
         * Only letters may sit between the braces, so {stream_id} and {id2} never match and stay
         * unchanged.
         */
        val MACRO = Regex("\\{([A-Za-z]+)\\}")
    }
}
