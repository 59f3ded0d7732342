// Stands in for the Behold stories backend (the partner REST API of the embedded stories SDK): a local HTTP
// server (the JDK's com.sun.net.httpserver) that runs the token handshake (auth init, auth token with the
// hashed code challenge checked), and answers the partner config for a valid token. Started by the tests
// and by the start command, which point the system property `behold.backend.url` at it. It pages a channel's
// stories (`partner/v1/channel/<id>/stories`, one story a page, two pages) for a valid token.
package behold.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.json.JSONObject
import java.math.BigInteger
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

object BeholdStandIn {
    const val URL_PROPERTY = "behold.backend.url"
    private const val TOKEN_LIFE_MS = 3_600_000L

    private var server: HttpServer? = null
    /** authCode -> (code challenge, hash method) of each auth init not yet exchanged. */
    private val challenges = ConcurrentHashMap<String, Pair<String, Int>>()
    private val tokens = ConcurrentHashMap.newKeySet<String>()

    @Synchronized
    fun start(): String {
        server?.let { return url(it) }
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        s.createContext("/") { exchange -> exchange.use { answer(it) } }
        s.start()
        server = s
        return url(s)
    }

    private fun url(s: HttpServer) = "http://${s.address.hostString}:${s.address.port}"

    private fun answer(exchange: HttpExchange) {
        val (code, body) = route(exchange)
        val bytes = body.toByteArray()
        exchange.responseHeaders.set("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    private fun route(request: HttpExchange): Pair<Int, String> {
        val url = ("http://local" + request.requestURI.toString()).toHttpUrl()
        val headers = request.requestHeaders
        if (url.queryParameter("partnerId").isNullOrEmpty()) return 400 to """{"message":"partnerId missing"}"""
        return when (url.encodedPath) {
            "/partner/v1/auth/init" -> {
                val challenge = headers.getFirst("cdClg") ?: return 400 to ""
                if (headers.getFirst("apiKey").isNullOrEmpty()) return 401 to """{"message":"apiKey missing"}"""
                val authCode = UUID.randomUUID().toString()
                challenges[authCode] = challenge to (headers.getFirst("hsMtd")?.toIntOrNull() ?: 0)
                // The client drops the last character of the url it is given.
                200 to JSONObject().put("authCode", authCode).put("url", "/partner/v1/auth/token/").toString()
            }
            "/partner/v1/auth/token" -> {
                val (challenge, method) = challenges.remove(headers.getFirst("authCode")) ?: return 401 to ""
                val verifier = headers.getFirst("cdVfr") ?: return 401 to ""
                if (hash(verifier, method) != challenge) return 401 to """{"message":"code verifier does not match"}"""
                val token = UUID.randomUUID().toString()
                tokens += token
                200 to JSONObject().put("token", token).put("expiry", System.currentTimeMillis() + TOKEN_LIFE_MS).toString()
            }
            "/partner/v1/config" -> {
                if (headers.getFirst("token") !in tokens) return 401 to """{"message":"invalid token"}"""
                200 to JSONObject().put("partnerId", url.queryParameter("partnerId"))
                    .put("swipeMode", "VERTICAL").put("storiesPageSize", 2).toString()
            }
            else -> {
                val channel = Regex("/partner/v1/channel/([^/]+)/stories").matchEntire(url.encodedPath)?.groupValues?.get(1)
                    ?: return 404 to ""
                if (headers.getFirst("token") !in tokens) return 401 to """{"message":"invalid token"}"""
                200 to storiesPage(url, channel, url.queryParameter("page")?.toIntOrNull() ?: 1)
            }
        }
    }

    /** A channel's stories, one a page, [STORY_PAGES] pages; each story's id and summary name its channel and page. */
    private fun storiesPage(url: okhttp3.HttpUrl, channel: String, page: Int): String {
        val id = "$channel-$page"
        val video = JSONObject().put("type", "video").put("videoUrl", JSONObject().put("url", "${url.scheme}://local/media/$id.org.mp4"))
        val story = JSONObject().put("id", id).put("summary", "Story $page of $channel").put("media", video)
            .put("owner", JSONObject().put("userName", "creator-$page")).put("likeInfo", JSONObject().put("isLiked", false))
        val next = if (page < STORY_PAGES) "/partner/v1/channel/$channel/stories?page=${page + 1}" else null
        return JSONObject().put("data", JSONObject().put("stories", org.json.JSONArray().put(story)))
            .put("meta", JSONObject().put("pagination", JSONObject().put("nextUrl", next ?: JSONObject.NULL))).toString()
    }

    private const val STORY_PAGES = 2

    private fun hash(text: String, method: Int): String {
        val algorithm = mapOf(1 to "MD5", 2 to "SHA-1", 3 to "SHA-256", 4 to "SHA-384", 5 to "SHA-512")[method] ?: return text
        return BigInteger(1, MessageDigest.getInstance(algorithm).digest(text.toByteArray())).toString(16)
    }
}
