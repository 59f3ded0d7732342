// Stands in for the live platform's backend (the REST paths the live modules' OkHttp/Ktor clients
// call): a local HTTP server (the JDK's com.sun.net.httpserver) that answers from the request and a
// small in-memory moderation list and explore feed (sections of paged streams). Started by the tests and by the start command, which point the
// system property `dorririx.backend.url` (read by core.util.NetworkUtils) at it.
package com.dorririx.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import standin.JsonStandInServer

object LiveBackendStandIn {

    private var server: HttpServer? = null

    /** The moderation list the backend keeps (words a comment may not hold). */
    val stopWords = listOf("idiot", "loser", "scammer")

    @Synchronized
    fun start(): String {
        server?.let { return JsonStandInServer.url(it) }
        val s = JsonStandInServer.start(::route)
        s.createContext(HLS_PATH) { exchange -> exchange.use { playlist(it) } }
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
            request.requestMethod != "GET" -> 404 to mapOf("gsc" to 404)
            path == "/live/consumption/v1/profanity/words" -> 200 to mapOf("gsc" to 200, "data" to mapOf("stopWords" to stopWords))
            path == "/live/consumption/v1/explore" -> 200 to mapOf("gsc" to 200, "data" to mapOf("entries" to sections.map(::section), "next" to null))
            path.startsWith("$SECTION_PATH/") -> sectionPage(path.removePrefix("$SECTION_PATH/"), query(request)["page"]?.toIntOrNull() ?: 1)
            else -> 404 to mapOf("gsc" to 404)
        }
    }

    private const val SECTION_PATH = "/live/consumption/v1/explore/section"

    /** A stream's HLS playlist: `/live/hls/<streamId>.m3u8`, a live media playlist of two 2 s segments. */
    const val HLS_PATH = "/live/hls/"

    private fun playlist(exchange: HttpExchange) {
        val name = exchange.requestURI.path.removePrefix(HLS_PATH)
        val body = if (name.endsWith(".m3u8")) {
            val id = name.removeSuffix(".m3u8")
            "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n" +
                "#EXTINF:2.0,\n$id/0.ts\n#EXTINF:2.0,\n$id/1.ts\n"
        } else null
        val bytes = body?.toByteArray() ?: ByteArray(0)
        exchange.responseHeaders.set("Content-Type", "application/vnd.apple.mpegurl")
        exchange.sendResponseHeaders(if (body != null) 200 else 404, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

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
