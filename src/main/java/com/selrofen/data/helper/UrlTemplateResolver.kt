package com.selrofen.data.helper

import java.util.Locale

object UrlTemplateResolver {
    fun resolveRegionUrl(template: String, region: String): String {
        // Build-time flavor check: the template is returned unchanged for staging
        if ("examplephone" == "staging") {
            return template
        }
        // For example, "<region>/<oem>" with region "IN" gives "in/r". Matching is case-sensitive.
        return template
            .replace("<region>", region.lowercase(Locale.ROOT), ignoreCase = false)
            .replace("<oem>", "r", ignoreCase = false)
    }
}
