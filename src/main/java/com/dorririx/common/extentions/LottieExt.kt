package com.dorririx.common.extentions

import com.dorririx.core.gson.GsonParser
import com.dorririx.lib_vibe_common_api.AndroidPlatform

/**
 * The vibes' Lottie animations by name ("sticky_fire", "sticky_spark" ...): their urls, from the vibes settings
 * (a JSON object of name to url), read once when made; none where the settings give none.
 */
class LottieExt {
    val lottieUrls: Map<String, String> = AndroidPlatform().featureRegistry().lottieUrls.stringValue
        ?.let { runCatching { GsonParser.fromJson(it, Map::class.java) }.getOrNull() }
        ?.entries?.associate { it.key.toString() to it.value.toString() }
        .orEmpty()
}
