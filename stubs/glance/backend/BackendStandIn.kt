// Stands in for the app's Glance backend (the REST API the SDK's transport calls): a local
// HTTP server (the JDK's com.sun.net.httpserver; okhttp's MockWebServer needs JUnit on the main class
// path) that answers the content, online-feed, interactions, OCI, activation-config and user-profile
// paths and the SDK config (api/v0/glance/config/<userId>; its shop tab's page is the shop stand-in's) from a small in-memory catalogue, serves the glances' images (assets/<glanceId>.webp, no API key), a video glance's clip (video/<glanceId>.wav, a second of silence), the live PWA page (live/, the config's livePwaConfig endpoint) and the online game centre page (gamecentre/) and logs the beacons fired at it (beacon/...) and the analytics batches uploaded to it. Started by the tests and by the start command.
package glance.backend

import java.net.URLEncoder
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import okhttp3.HttpUrl.Companion.toHttpUrl
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap

object BackendStandIn {

    const val API_KEY_HEADER = "X-Api-Key"

    private const val LIVE_PAGE = "<html><body><h1>Live</h1></body></html>"
    private const val SPORTS_PAGE = "<html><body><h1>Sports</h1></body></html>"
    private const val GAME_CENTRE_PAGE = "<html><body><h1>Games</h1></body></html>"

    private val json = jacksonObjectMapper()
    private var server: HttpServer? = null
    /** The port of the first start; a restart binds it again, so an SDK started earlier in the same process finds the backend. */
    private var port = 0

    /** Last profile fields each user sent (userId -> field -> value), as the backend would keep them. */
    val profiles = ConcurrentHashMap<String, MutableMap<String, String>>()

    /** Beacons received (path and query of each `GET beacon/...`), as an ad or tracking server would log them. */
    val beacons: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    /** The User-Agent each request came with (path -> its header, the last request of each path). */
    val userAgents = ConcurrentHashMap<String, String>()

    /** Analytics batches received: userId -> the event names of each batch, in order. */
    val analyticsBatches: MutableList<Pair<String, List<String>>> = java.util.concurrent.CopyOnWriteArrayList()

    private val categories = listOf("#national", "#sports", "#entertainment")
    private val languages = listOf("en", "hi")

    /** id, bubble, title, updatedAtInSecs, categories, language (all regular glances, each with its image; g-104's peek is a web page, webpeek/g-104) */
    private val glances = listOf(
        Glance("g-101", "b-1", "Morning headlines", 1_700_000_100, listOf("#national"), "en"),
        Glance("g-102", "b-1", "Match highlights", 1_700_000_200, listOf("#sports"), "en"),
        Glance("g-103", "b-2", "Trailer of the week", 1_700_000_300, listOf("#entertainment"), "hi"),
        // g-104's online call to action installs an app (the one-click install of the feed).
        Glance("g-104", "b-2", "Cricket live", 1_700_000_400, listOf("#sports", "#national"), "hi", webPeek = true, app = "com.example.cricket"),
        // A sponsored glance with a GAM PG ad unit, in Tamil: only a phone in a language the catalogue lacks gets it.
        Glance("g-105", "b-3", "Festival offers", 1_700_000_500, listOf("#entertainment"), "ta", type = "SPONSORED",
            gamPgAdUnitId = "/6499/glance/ls_sponsored"),
        // A native video glance, in Bengali (only a phone in a language the catalogue lacks gets it); the online feed has it not.
        Glance("g-106", "b-4", "Monsoon in the hills", 1_700_000_600, listOf("#national"), "bn", video = true),
    )
    private val removed = listOf("g-001")
    /** The online feed's catalogue: the regular glances. */
    private val regular get() = glances.filter { it.type == "REGULAR" && !it.video }
    /** The online feed: the catalogue, then its sponsored glance (an ad slot of the home feed) and a video glance of its own. */
    private val onlineFeed get() = regular + glances.filter { it.type == "SPONSORED" } +
        Glance("g-107", "b-1", "Clip of the day", 1_700_000_600, listOf("#entertainment"), "en", video = true)

    private data class Glance(val id: String, val bubbleId: String, val title: String, val updatedAtInSecs: Long,
                              val categories: List<String>, val languageId: String, val type: String = "REGULAR",
                              val webPeek: Boolean = false, val gamPgAdUnitId: String? = null, val app: String? = null,
                              val video: Boolean = false) {
        /** The glance as the online feed serves it: an article peek over its title (a video glance's: its video, video/<id>.mp4, which it does not serve),
         * with its interaction counts. */
        fun online() = mapOf("id" to id, "bubbleId" to bubbleId, "title" to title, "updatedAtInSecs" to updatedAtInSecs, "categories" to categories,
            "languageId" to languageId, "type" to type, "source" to "online", "homescreenWorthy" to false, "image" to image, "renderProperty" to 1, "shareUrl" to "${server?.let(::url)}share/$id",
            "peek" to if (video) mapOf("type" to "NATIVE_VIDEO", "nativeVideoPeek" to mapOf("videoUrl" to "${server?.let(::url)}video/$id.mp4"))
            else mapOf("type" to "ARTICLE", "articlePeek" to mapOf("summary" to title,
                // Its call to action opens the glance's CTA page (cta/<id>).
                "cta" to if (app != null) mapOf("ctaType" to "INSTALL_APP", "appCta" to mapOf("appMeta" to mapOf("packageName" to app, "appName" to title)))
                else mapOf("ctaType" to "OPEN_URL", "openUrlCta" to mapOf("url" to "${server?.let(::url)}cta/$id")))),
            "peekData" to mapOf("title" to title, "sourceName" to bubbleId, "ctaText" to if (app != null) "Install" else "Read more"),
            "glanceInteractionDetails" to mapOf("likeCount" to id.hashCode().mod(1000), "shareCount" to id.length, "viewCount" to id.hashCode().mod(5000)),
            // Each takes dislikes, which can be undone.
            "dislikeProperty" to mapOf("isDislikeEnabled" to true, "isUndoEnabled" to true))
        /** The peek as the content batch sends it: a web peek's page of the glance, else a regular glance's article (as online). */
        val peek get() = server?.let {
            if (webPeek) mapOf("type" to "WEBPEEK", "webPeek" to mapOf("url" to "${url(it)}webpeek/$id", "loadAndroidJs" to true))
            else if (video) mapOf("type" to "NATIVE_VIDEO", "nativeVideoPeek" to mapOf("videoUrl" to "${url(it)}video/$id.wav", "summary" to "$title, filmed today"))
            else if (type == "REGULAR") mapOf("type" to "ARTICLE", "articlePeek" to mapOf("summary" to title,
                // g-103's call to action installs an app, asking first on the confirmation sheet its template names.
                "cta" to if (id == "g-103") mapOf("ctaType" to "INSTALL_APP", "appCta" to mapOf("appMeta" to mapOf(
                    "packageName" to "com.example.movies", "appName" to "Movie trailers", "detailedInfo" to mapOf("templateId" to "doubleCtaV1",
                        "sizeInMb" to "25", "rating" to 4.5, "downloadCount" to "10M+", "reviewCount" to "1200",
                        "installNowCta" to mapOf("visibleOnLs" to true, "visibleOnUls" to true, "text" to "Install now"),
                        "installLaterCta" to mapOf("visibleOnLs" to true, "visibleOnUls" to true, "text" to "Install later")))),
                    "openUrlCta" to mapOf("ctaDisplay" to mapOf("text" to "Install")))
                // g-102's call to action needs the network: it is disabled while the phone is offline.
                else mapOf("ctaType" to "OPEN_URL", "openUrlCta" to mapOf("url" to "${url(it)}cta/$id", "disableOnOffline" to (id == "g-102"),
                    // its button's text (the page's CTA, SwipeUpControllerImpl)
                    "ctaDisplay" to mapOf("text" to "Read more"),
                    // g-101's call to action shows two products as tiles, each opening its shop page (shop/<product>).
                    "productTiles" to if (id == "g-101") mapOf("products" to listOf(
                        mapOf("id" to "p-1", "name" to "Running shoes", "pUrl" to "${url(it)}shop/p-1", "originalPrice" to 1999, "sellPrice" to 999),
                        mapOf("id" to "p-2", "name" to "Water bottle", "pUrl" to "${url(it)}shop/p-2?src=news", "sellPrice" to 299))) else null))))
            else null
        }
        /** A regular glance takes dislikes, which can be undone, as online. */
        val dislikeProperty get() = if (type == "REGULAR") mapOf("isDislikeEnabled" to true, "isUndoEnabled" to true) else null
        val image get() = server?.let { mapOf("id" to id, "supportedImages" to listOf(mapOf("url" to "${url(it)}assets/$id.webp", "width" to 1080, "height" to 2340))) }
    }

    @Synchronized
    fun start(): String {
        server?.let { return url(it) }
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        port = s.address.port
        s.createContext("/") { exchange -> exchange.use { answer(it, route(it)) } }
        s.start()
        server = s
        return url(s)
    }

    private fun url(s: HttpServer) = "http://${s.address.hostString}:${s.address.port}/"

    private class Reply(val code: Int, val body: String = "", val type: String = "application/json", val bytes: ByteArray = body.toByteArray())

    private fun answer(exchange: HttpExchange, reply: Reply) {
        val bytes = reply.bytes
        if (bytes.isNotEmpty()) exchange.responseHeaders.set("Content-Type", reply.type)
        exchange.sendResponseHeaders(reply.code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun route(request: HttpExchange): Reply {
        val url = ("http://local" + request.requestURI.toString()).toHttpUrl()
        request.requestHeaders.getFirst("User-Agent")?.let { userAgents[url.encodedPath] = it }
        val image = url.pathSegments.takeIf { it.size == 2 && it[0] == "assets" }?.get(1)?.removeSuffix(".webp")
        if (request.requestMethod == "GET" && glances.any { it.id == image }) return Reply(200, "RIFF-WEBP-$image", "image/webp")
        val clip = url.pathSegments.takeIf { it.size == 2 && it[0] == "video" }?.get(1)?.removeSuffix(".wav")
        if (request.requestMethod == "GET" && glances.any { it.video && it.id == clip }) return Reply(200, type = "audio/wav", bytes = silence())
        if (request.requestMethod == "GET" && url.pathSegments.firstOrNull() == "beacon") {
            beacons += url.encodedPath + (url.encodedQuery?.let { "?$it" } ?: "")
            return status(204)
        }
        // A GAM PG ad request (the ad server's tagless `gampad/adx`, no API key): the ad unit's creative, whose
        // impression, click and view beacons point at this server's beacon path.
        if (request.requestMethod == "GET" && url.encodedPath == "/gampad/adx") {
            val unit = url.queryParameter("iu") ?: return status(400)
            val beacon = { kind: String -> "${server?.let(::url)}beacon/gampg/$kind?iu=${URLEncoder.encode(unit, "UTF-8")}&c=${url.queryParameter("c")}" }
            return ok(mapOf("customCreativeJson" to mapOf("impressionBeacons" to listOf(mapOf("url" to beacon("imp"))),
                "clickBeacons" to listOf(mapOf("url" to beacon("click"))), "impressionUrl" to beacon("view"))))
        }
        // The live PWA page (the config's livePwaConfig endpoint), a public web page.
        if (request.requestMethod == "GET" && url.encodedPath == "/live/") return Reply(200, LIVE_PAGE, "text/html")
        // The sports tab's page (its dynamic tab's pageUrl), a public web page.
        if (request.requestMethod == "GET" && url.encodedPath == "/sports") return Reply(200, SPORTS_PAGE, "text/html")
        if (request.requestMethod == "GET" && url.encodedPath == "/gamecentre/") return Reply(200, GAME_CENTRE_PAGE, "text/html")
        // A web peek's page (the content batch's webPeek url), a public web page.
        val webPeek = url.pathSegments.takeIf { it.size == 2 && it[0] == "webpeek" }?.get(1)
        glances.firstOrNull { it.webPeek && it.id == webPeek }?.let {
            // Its call to action opens the glance's CTA page (cta/<id>) in the app's CTA sheet, through the page's bridge.
            val cta = "${url(server!!)}cta/${it.id}"
            return Reply(200, "<html><head><title>${it.title}</title></head><body><h1>${it.title}</h1>" +
                "<button onclick=\"GlanceNavigationInterface.openCtaUrl('$cta', false, null, 0)\">Read more</button></body></html>", "text/html")
        }
        // A glance's CTA page (a web peek's, or an online glance's article CTA).
        val ctaPage = url.pathSegments.takeIf { it.size == 2 && it[0] == "cta" }?.get(1)
        glances.firstOrNull { it.id == ctaPage }?.let {
            return Reply(200, "<html><head><title>${it.title}</title></head><body><p>More on ${it.title}</p></body></html>", "text/html")
        }
        if (request.requestHeaders.getFirst(API_KEY_HEADER).isNullOrEmpty()) return status(401)
        val p = url.pathSegments
        fun q(name: String) = url.queryParameter(name)
        return when {
            request.requestMethod == "GET" && p.startsWith("api", "v1", "glance", "data") && p.size == 5 -> {
                val since = q("lastUpdatedAt")?.toLongOrNull() ?: 0
                val language = q("locale")?.substringBefore('_')
                val batch = glances.filter { it.updatedAtInSecs > since && (language == null || language !in languages || it.languageId == language) }
                ok(mapOf(
                    "removeGlances" to if (since > 0) removed else emptyList(),
                    "glances" to batch,
                    "bubbles" to batch.map { it.bubbleId }.distinct().map { mapOf("id" to it, "title" to "Bubble $it") },
                    "categories" to categories,
                    "languages" to languages,
                ))
            }
            // The online feed: the catalogue's glances for the user; the unseen report is kept per user.
            request.requestMethod == "GET" && p.startsWith("api", "v1", "glance", "online", "feed") && p.size == 6 ->
                ok(mapOf("glances" to onlineFeed.map { it.online() }, "bubbles" to onlineFeed.map { it.bubbleId }.distinct().map { mapOf("id" to it, "title" to "Bubble $it") }))
            request.requestMethod == "POST" && p == listOf("api", "v1", "glance", "online", "unseen") -> {
                val body = json.readTree(request.requestBody.readBytes())
                val user = body?.get("userId")?.asText() ?: return status(400)
                profiles.getOrPut(user) { ConcurrentHashMap() }["online.unseen"] = System.currentTimeMillis().toString()
                ok(mapOf("userId" to user))
            }
            request.requestMethod == "GET" && p.startsWith("api", "v0", "glance", "games") && p.size == 5 ->
                ok(mapOf("games" to categories.mapIndexed { i, c -> mapOf("id" to "game-$i", "category" to c, "playUrl" to "${url(server!!)}games/game-$i/index.html") }))
            request.requestMethod == "GET" && p.startsWith("api", "v0", "glance", "interactions") && p.size == 5 -> {
                val ids = q("ids").orEmpty().split(',').filter { id -> glances.any { it.id == id } }
                ok(mapOf("glanceInteractionMeta" to ids.map { mapOf("glanceId" to it, "likeCount" to it.hashCode().mod(1000), "shareCount" to it.length,
                    "viewCount" to it.hashCode().mod(5000), "liveViewCount" to 0) }, "liveInteractionMeta" to mapOf("activeStreamCount" to 0, "upcomingStreamCount" to 1)))
            }
            request.requestMethod == "GET" && p.startsWith("api", "v0", "oci", "campaign") && p.size == 5 -> {
                val campaign = q("campaignId") ?: return status(400)
                ok(mapOf("campaignId" to campaign, "packageName" to "com.example.$campaign", "region" to q("region")))
            }
            request.requestMethod == "GET" && p == listOf("api", "v0", "glance", "activation", "config") -> {
                val region = q("region") ?: return status(400)
                val ribbon = mapOf("title" to "Welcome ($region)", "body" to "Swipe up to read more", "renderDurationInMs" to 5000,
                    "actionText" to "Open", "dismissDurationInMs" to 86_400_000)
                ok(mapOf("localNotificationData" to mapOf("data" to """{"region":"$region"}"""), "ribbonData" to ribbon,
                    "reactivationRibbonData" to ribbon + ("title" to "Welcome back ($region)")))
            }
            request.requestMethod == "GET" && p.startsWith("api", "v0", "glance", "config") && p.size == 5 -> {
                val region = q("region") ?: return status(400)
                // A user the backend holds no profile of is asked to send its user data.
                ok(mapOf("partnerConfig" to """{"region":"$region","preferredNetworkType":-1}""", "refreshIntervalInHrs" to 12,
                    "wakeupMethod" to "FCM", "configUpdateWindowInHrs" to 1, "configUpdateWindowMaxCount" to 5,
                    "uiConfig" to mapOf("isPocketModeEnabled" to true, "isSilentModeEnabled" to false, "isProfileIconEnabled" to true, "offlineNudgeUiConfig" to mapOf("enabled" to true),
                        "livePwaConfig" to mapOf("enabled" to true, "endpoint" to "${server?.let(::url)}live/"),
                        // The highlights' bottom tabs in their order; the sports tab shows its page (sports).
                        "dynamicTabsConfig" to mapOf("dynamicTabs" to listOf(mapOf("id" to "home", "tabName" to "For you"),
                            mapOf("id" to "live"), mapOf("id" to "games"), mapOf("id" to "shop"),
                            mapOf("id" to "sports", "tabName" to "Sports", "pageUrl" to "${server?.let(::url)}sports"), mapOf("id" to "profile"))),
                        // The shop tab's web page, on the shop backend (its stand-in).
                        "shopTabConfig" to mapOf("shopTabEnabled" to true, "shopTabUrl" to "${com.shop.backend.ShopBackendStandIn.start()}shoptab/web"),
                        // The game tab's online game centre page (shown while the phone is online); the game icon's animation at the app's defaults.
                        "gameCenterConfig" to mapOf("onlinePwaEnabled" to true, "onlinePwaUrl" to "${server?.let(::url)}gamecentre/",
                            "gameIconAnimFrequency" to 10, "minBingeSessionForGameIconAnim" to 10_000),
                        // The home keeps the screen on while its user is there, asking after five idle minutes (20 s to answer).
                        "keepScreenOnConfig" to mapOf("enabled" to true, "dialogDuration" to 20_000),
                        // The REST client sends the web view's User-Agent, made once and then reused.
                        "userAgentCfg" to mapOf("useInterceptor" to true, "useWebUA" to true, "atRequestTime" to false),
                        // The pages the stand-ins serve on this machine may use the JS bridges.
                        "webViewConfig" to mapOf("whitelistedUrls" to listOf(server?.address?.hostString))),
                    // Google Mobile Ads on, started with the SDK (its "iwgs"), no placements.
                    "mobileAdsConfig" to mapOf("enabled" to true, "sdks" to mapOf("gma" to mapOf("enabled" to true, "iwgs" to true)), "plms" to emptyList<Any>()),
                    // GAM PG ads stay valid (and are refreshed) for an hour.
                    "gamPgConfig" to mapOf("timeoutPeriodInMinutes" to 60),
                    "userDataSyncRequestedAt" to if (profiles.containsKey(p[4])) null else System.currentTimeMillis()))
            }
            request.requestMethod == "POST" && p.startsWith("api", "v0", "glance", "analytics") && p.size == 5 -> {
                val events = json.readTree(request.requestBody)["events"] ?: return status(400)
                analyticsBatches += p[4] to events.map { it["name"].asText() }
                ok(mapOf("received" to events.size()))
            }
            request.requestMethod == "POST" && p.startsWith("api", "v0", "glance", "diagnostics") && p.size == 5 -> ok(mapOf("received" to true))
            request.requestMethod == "POST" && p == listOf("api", "v0", "glance", "rtf", "received") -> ok(mapOf("received" to true))
            (request.requestMethod == "PUT" || request.requestMethod == "POST") && p.startsWith("api", "v0", "glance", "user") && p.size == 6 -> {
                val fields = profiles.getOrPut(p[4]) { ConcurrentHashMap() }
                url.queryParameterNames.forEach { n -> q(n)?.let { fields["${p[5]}.$n"] = it } }
                request.requestBody.readBytes().decodeToString().takeIf { it.isNotEmpty() }?.let { fields[p[5]] = it }
                ok(mapOf("userId" to p[4], "updated" to p[5]))
            }
            else -> status(404)
        }
    }

    private fun List<String>.startsWith(vararg head: String) = size >= head.size && head.indices.all { this[it] == head[it] }

    /** A second of silence, as a mono 16-bit 8 kHz WAV. */
    private fun silence(): ByteArray = java.nio.ByteBuffer.allocate(44 + 16000).order(java.nio.ByteOrder.LITTLE_ENDIAN).apply {
        put("RIFF".toByteArray()); putInt(36 + 16000); put("WAVEfmt ".toByteArray())
        putInt(16); putShort(1); putShort(1); putInt(8000); putInt(16000); putShort(2); putShort(16)
        put("data".toByteArray()); putInt(16000)
    }.array()

    private fun ok(body: Any) = Reply(200, json.writeValueAsString(body))

    private fun status(code: Int) = Reply(code)
}
