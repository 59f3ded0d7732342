// Stands in for the live backend's vibe interactions (`live/interactions/v1/stream?streamId=`), answered by
// LiveBackendStandIn's server: each vibe stream's interactions as the backend keeps them (context widgets `cw` with
// their text and count, stickies `sticky` with their writer, text, colours and board place, the viewers' reactions
// `reaction` with the sticky they name), listed on a GET; a POSTed reaction is added to its stream's list.
package com.dorririx.backend

import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.sun.net.httpserver.HttpExchange

object VibeStandIn {
    /** The interactions of each vibe stream (stream id to its list); a stream not here is unknown (404). At first the start's first live stream's. */
    val interactions: MutableMap<String, MutableList<Map<String, Any?>>> = java.util.concurrent.ConcurrentHashMap(mapOf("trending-1" to
        mutableListOf(mapOf("type" to "cw", "id" to "cw-1", "text" to "Guess the next song", "count" to 3),
            mapOf("type" to "sticky", "id" to "st-1", "text" to "Play it again", "user" to mapOf("id" to "u1", "name" to "Asha"), "x" to 160, "y" to 400))))

    private const val PATH = "/live/interactions/v1/stream"

    fun route(request: HttpExchange, path: String): Pair<Int, Any>? {
        if (path != PATH) return null
        val streamId = request.requestURI.rawQuery.orEmpty().split('&').firstOrNull { it.startsWith("streamId=") }
            ?.substringAfter('=') ?: return 400 to mapOf("gsc" to 400)
        val list = interactions[streamId] ?: return 404 to mapOf("gsc" to 404)
        if (request.requestMethod == "POST") {
            val body = jacksonObjectMapper().readTree(request.requestBody)
            body["stickyIds"]?.forEach { list += mapOf("type" to body["type"]?.asText(), "stickyId" to it.asText()) }
            return 200 to mapOf("gsc" to 200)
        }
        return 200 to mapOf("gsc" to 200, "data" to mapOf("interactions" to list.toList()))
    }
}
