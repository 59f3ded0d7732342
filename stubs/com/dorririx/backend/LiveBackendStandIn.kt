// Stands in for the live platform's backend (the REST paths the live modules' OkHttp/Ktor clients
// call): a local HTTP server (the JDK's com.sun.net.httpserver) that answers from the request and a
// small in-memory moderation list and explore feed (sections of paged streams), and keeps the analytics
// batches posted to it. Started by the tests and by the start command, which point the
// system property `dorririx.backend.url` (read by core.util.NetworkUtils) at it.
package com.dorririx.backend

import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import standin.JsonStandInServer

object LiveBackendStandIn {

    private var server: HttpServer? = null

    /** Analytics batches received: the event names of each batch, in order. */
    val analyticsBatches: MutableList<List<String>> = java.util.concurrent.CopyOnWriteArrayList()

    /** The moderation list the backend keeps (words a comment may not hold). */
    val stopWords = listOf("idiot", "loser", "scammer")

    @Synchronized
    fun start(): String {
        server?.let { return JsonStandInServer.url(it) }
        val s = JsonStandInServer.start(::route)
        server = s
        return JsonStandInServer.url(s)
    }

    /** The live API answers only requests that carry the token pair (digest `thvk` in hex, encrypted `tevk`). */
    private fun route(request: HttpExchange): Pair<Int, Any> {
        ShopCartStandIn.route(request)?.let { return it }
        val hash = request.requestHeaders.getFirst("thvk").orEmpty()
        val encrypted = request.requestHeaders.getFirst("tevk").orEmpty()
        if (hash.length !in setOf(32, 40, 64) || !hash.all { it in "0123456789abcdef" } || encrypted.isEmpty()) {
            return 401 to mapOf("gsc" to 401)
        }
        val path = request.requestURI.path
        return when {
            request.requestMethod == "POST" && path == "/live/analytics/v1/events" -> {
                val events = jacksonObjectMapper().readTree(request.requestBody)["events"] ?: return 400 to mapOf("gsc" to 400)
                analyticsBatches += events.map { it["name"].asText() }
                200 to mapOf("gsc" to 200, "received" to events.size())
            }
            request.requestMethod != "GET" -> 404 to mapOf("gsc" to 404)
            path == "/live/consumption/v1/profanity/words" -> 200 to mapOf("gsc" to 200, "data" to mapOf("stopWords" to stopWords))
            path == "/live/consumption/v1/explore" -> 200 to mapOf("gsc" to 200, "data" to mapOf("entries" to sections.map(::section), "next" to null))
            path.startsWith("$SECTION_PATH/") -> sectionPage(path.removePrefix("$SECTION_PATH/"), query(request)["page"]?.toIntOrNull() ?: 1)
            else -> 404 to mapOf("gsc" to 404)
        }
    }

    private const val SECTION_PATH = "/live/consumption/v1/explore/section"

    /** The explore tab's sections (id to title); each has [PAGES] pages of [PAGE_SIZE] streams. */
    val sections = listOf("trending" to "Trending now", "music" to "Music live")
    private const val PAGES = 2
    private const val PAGE_SIZE = 3

    private fun query(request: HttpExchange) = request.requestURI.rawQuery.orEmpty().split('&')
        .mapNotNull { it.split('=', limit = 2).takeIf { kv -> kv.size == 2 }?.let { kv -> kv[0] to kv[1] } }.toMap()

    private fun streams(sectionId: String, page: Int) = (1..PAGE_SIZE).map { n ->
        val id = "$sectionId-${(page - 1) * PAGE_SIZE + n}"
        mapOf("id" to id, "title" to "Stream $id", "userName" to "host_$id", "streamStatus" to if (n == 1) "lst" else "ended",
            "viewerCount" to 100 * n, "streamTime" to "${n}m")
    }

    private fun next(sectionId: String, page: Int) = if (page < PAGES) "$SECTION_PATH/$sectionId?page=${page + 1}" else null

    private fun section(section: Pair<String, String>) = mapOf(
        "id" to section.first, "title" to section.second, "type" to "row",
        "header" to mapOf("title" to section.second, "sectionType" to "row", "countText" to "${PAGES * PAGE_SIZE} streams"),
        "items" to streams(section.first, 1),
        "entities" to mapOf("uri" to "$SECTION_PATH/${section.first}", "nextDataUri" to next(section.first, 1)),
    )

    private fun sectionPage(sectionId: String, page: Int): Pair<Int, Any> =
        if (sections.none { it.first == sectionId } || page !in 1..PAGES) 404 to mapOf("gsc" to 404)
        else 200 to mapOf("gsc" to 200, "data" to mapOf("entries" to streams(sectionId, page), "next" to next(sectionId, page)))
}
