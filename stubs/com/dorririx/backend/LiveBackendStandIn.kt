// Stands in for the live platform's backend (the REST paths the live modules' OkHttp/Ktor clients
// call): a local HTTP server (the JDK's com.sun.net.httpserver) that answers from the request and a
// small in-memory moderation list. Started by the tests and by the start command, which point the
// system property `dorririx.backend.url` (read by core.util.NetworkUtils) at it.
package com.dorririx.backend

import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress

object LiveBackendStandIn {

    private val json = jacksonObjectMapper()
    private var server: HttpServer? = null

    /** The moderation list the backend keeps (words a comment may not hold). */
    val stopWords = listOf("idiot", "loser", "scammer")

    @Synchronized
    fun start(): String {
        server?.let { return url(it) }
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        s.createContext("/") { exchange -> exchange.use { answer(it, route(it)) } }
        s.start()
        server = s
        return url(s)
    }

    private fun url(s: HttpServer) = "http://${s.address.hostString}:${s.address.port}/"

    private fun answer(exchange: HttpExchange, reply: Pair<Int, Any>) {
        val bytes = json.writeValueAsBytes(reply.second)
        exchange.responseHeaders.set("Content-Type", "application/json")
        exchange.sendResponseHeaders(reply.first, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /** The live API answers only requests that carry the token pair (digest `thvk` in hex, encrypted `tevk`). */
    private fun route(request: HttpExchange): Pair<Int, Any> {
        ShopCartStandIn.route(request)?.let { return it }
        val hash = request.requestHeaders.getFirst("thvk").orEmpty()
        val encrypted = request.requestHeaders.getFirst("tevk").orEmpty()
        if (hash.length !in setOf(32, 40, 64) || !hash.all { it in "0123456789abcdef" } || encrypted.isEmpty()) {
            return 401 to mapOf("gsc" to 401)
        }
        return when (request.requestMethod to request.requestURI.path) {
            "GET" to "/live/consumption/v1/profanity/words" -> 200 to mapOf("gsc" to 200, "data" to mapOf("stopWords" to stopWords))
            else -> 404 to mapOf("gsc" to 404)
        }
    }
}
