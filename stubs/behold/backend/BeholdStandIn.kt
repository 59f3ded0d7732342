// Stands in for the Behold stories backend (the partner REST API of the embedded stories SDK): a local JSON
// server (standin.JsonStandInServer) that runs the token handshake (auth init, auth token with the
// hashed code challenge checked), and answers the partner config for a valid token. Started by the stories
// tests, which point the system property `behold.backend.url` at it. It pages a channel's
// stories (`partner/v1/channel/<id>/stories`, one story a page, two pages) for a valid token, and onboards a new
// user (`partner/v1/onboarding`: the languages offered, then the user's choice). A story's report (`partner/v1/report`,
// its `sid` posted, the reason named in the url) is kept in `reports`.
package behold.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import okhttp3.HttpUrl.Companion.toHttpUrl
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import standin.JsonStandInServer
import java.math.BigInteger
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
    /** The stories reported: (sid, reason), in order. */
    val reports = java.util.concurrent.CopyOnWriteArrayList<Pair<String, String?>>()

    @Synchronized
    fun start(): String {
        server?.let { return JsonStandInServer.url(it) }
        val s = JsonStandInServer.start(::route)
        server = s
        return JsonStandInServer.url(s)
    }

    private fun message(text: String) = mapOf("message" to text)

    private fun route(request: HttpExchange): Pair<Int, Any> {
        val url = ("http://local" + request.requestURI.toString()).toHttpUrl()
        val headers = request.requestHeaders
        if (url.queryParameter("partnerId").isNullOrEmpty()) return 400 to message("partnerId missing")
        return when (url.encodedPath) {
            "/partner/v1/auth/init" -> {
                val challenge = headers.getFirst("cdClg") ?: return 400 to message("cdClg missing")
                if (headers.getFirst("apiKey").isNullOrEmpty()) return 401 to message("apiKey missing")
                val authCode = UUID.randomUUID().toString()
                challenges[authCode] = challenge to (headers.getFirst("hsMtd")?.toIntOrNull() ?: 0)
                // The client drops the last character of the url it is given.
                200 to mapOf("authCode" to authCode, "url" to "/partner/v1/auth/token/")
            }
            "/partner/v1/auth/token" -> {
                val (challenge, method) = challenges.remove(headers.getFirst("authCode")) ?: return 401 to message("unknown authCode")
                val verifier = headers.getFirst("cdVfr") ?: return 401 to message("cdVfr missing")
                if (hash(verifier, method) != challenge) return 401 to message("code verifier does not match")
                val token = UUID.randomUUID().toString()
                tokens += token
                200 to mapOf("token" to token, "expiry" to System.currentTimeMillis() + TOKEN_LIFE_MS)
            }
            "/partner/v1/config" -> {
                if (headers.getFirst("token") !in tokens) return 401 to message("invalid token")
                200 to mapOf("partnerId" to url.queryParameter("partnerId"), "swipeMode" to "VERTICAL", "storiesPageSize" to 2)
            }
            // Onboarding: a user whose requests name a known language (`lang`) is onboarded already; a new user gets the
            // language step. The user's post (`clang`, birth year, gender) answers with the language it names.
            "/partner/v1/onboarding" -> {
                if (headers.getFirst("token") !in tokens) return 401 to message("invalid token")
                if (request.requestMethod == "POST") {
                    val clang = jacksonObjectMapper().readTree(request.requestBody.readBytes()).path("clang").asLong()
                    val language = LANGUAGES.firstOrNull { it["id"] == clang } ?: return 400 to message("unknown language")
                    return 200 to mapOf("languageInfo" to language)
                }
                val known = LANGUAGES.firstOrNull { it["id"] == headers.getFirst("lang")?.toLongOrNull() }
                if (known != null) 200 to mapOf("languageInfo" to known, "isNavigationReady" to false)
                else 200 to mapOf("data" to mapOf("header" to "Choose your language", "languages" to LANGUAGES, "selectable" to true))
            }
            "/partner/v1/report" -> {
                if (headers.getFirst("token") !in tokens) return 401 to message("invalid token")
                val sid = jacksonObjectMapper().readTree(request.requestBody.readBytes()).path("sid").asText()
                reports += sid to url.queryParameter("reason")
                200 to message("reported")
            }
            else -> {
                val channel = Regex("/partner/v1/channel/([^/]+)/stories").matchEntire(url.encodedPath)?.groupValues?.get(1)
                    ?: return 404 to message("no such path")
                if (headers.getFirst("token") !in tokens) return 401 to message("invalid token")
                200 to storiesPage(headers.getFirst("Host"), channel, url.queryParameter("page")?.toIntOrNull() ?: 1)
            }
        }
    }

    /**
     * A channel's stories, one a page, [STORY_PAGES] pages; each story's id and summary name its channel and page. Its
     * video is on this server (which has none: the player reports the error).
     */
    private fun storiesPage(host: String?, channel: String, page: Int): Map<String, Any?> {
        val id = "$channel-$page"
        val video = mapOf("type" to "video", "videoUrl" to mapOf("url" to "http://$host/media/$id.org.mp4"))
        val story = mapOf(
            "id" to id, "summary" to "Story $page of $channel", "media" to video,
            "owner" to mapOf("userName" to "creator-$page"), "likeInfo" to mapOf("isLiked" to false)
        )
        val next = if (page < STORY_PAGES) "/partner/v1/channel/$channel/stories?page=${page + 1}" else null
        return mapOf("data" to mapOf("stories" to listOf(story)), "meta" to mapOf("pagination" to mapOf("nextUrl" to next)))
    }

    private const val STORY_PAGES = 2

    private val LANGUAGES = listOf(
        mapOf("id" to 1L, "name" to "English", "code" to "en"),
        mapOf("id" to 2L, "name" to "Hindi", "code" to "hi")
    )

    private fun hash(text: String, method: Int): String {
        val algorithm = mapOf(1 to "MD5", 2 to "SHA-1", 3 to "SHA-256", 4 to "SHA-384", 5 to "SHA-512")[method] ?: return text
        return BigInteger(1, MessageDigest.getInstance(algorithm).digest(text.toByteArray())).toString(16)
    }
}
