package com.shop.navigation

import android.net.Uri
import androidx.collection.ArrayMap
import com.shop.common.api.ActivityBoardState

/** True for an http(s) link, which the host opens in its web view. */
fun String.isWebUrl(): Boolean = startsWith("http://", true) || startsWith("https://", true)

/** The deep link as a URI string (a bare route such as `collection?collectionId=c1` gets the shop scheme). */
fun String.toDeeplinkUrl(): String = if (contains("://")) this else "glance://shop/$this"

/**
 * The deep link's route and parameters: a link under one of the shop's [deeplinks] prefixes gives its
 * first path segment as `route` and its query parameters; any other link goes to the web view as `DeeplinkUrl`.
 */
fun String.parseDeeplinkUrl(deeplinks: List<String>): ArrayMap<String, String?> {
    val result = ArrayMap<String, String?>()
    val uri = Uri.parse(this)
    uri.queryParameterNames.forEach { result[it] = uri.getQueryParameter(it) }
    val prefix = deeplinks.firstOrNull { startsWith(it) }
    if (prefix == null) {
        result["route"] = ActivityBoardState.WebView.route
        result["DeeplinkUrl"] = this
    } else {
        val name = removePrefix(prefix).trimStart('/').substringBefore('?').substringBefore('/').ifEmpty { "home" }
        // The route as the graph declares it (`collection` -> `collection/{collectionId}`).
        result["route"] = ROUTES.firstOrNull { it.substringBefore('/') == name } ?: name
    }
    return result
}

private val ROUTES = listOf(
    ActivityBoardState.Onboarding, ActivityBoardState.Home, ActivityBoardState.Collection,
    ActivityBoardState.VideoFeed, ActivityBoardState.Cfts, ActivityBoardState.WebView,
).map { it.route }
