// Stands in for the live platform's backend (the REST paths the live modules' OkHttp/Ktor clients
// call): a local HTTP server (the JDK's com.sun.net.httpserver) that answers from the request and a
// small in-memory moderation list, explore feed (sections of paged streams) and live feed, and keeps the analytics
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

    /** The live settings the app init hands out (`live/consumption/v1/appinit`): at first the streams' banner ads on. */
    val appInitConfig: MutableMap<String, Any?> = java.util.concurrent.ConcurrentHashMap(mapOf("live.ads.banner.enabled" to true))

    @Synchronized
    fun start(): String {
        server?.let { return JsonStandInServer.url(it) }
        val s = JsonStandInServer.start(::route)
        s.createContext(HLS_PATH) { exchange -> exchange.use { playlist(it) } }
        s.createContext(BANNER_PATH) { exchange -> exchange.use { bannerPage(it) } }
        server = s
        return JsonStandInServer.url(s)
    }

    /** The live API answers only requests that carry the token pair (digest `thvk` in hex, encrypted `tevk`). */
    private fun route(request: HttpExchange): Pair<Int, Any> {
        ShopCartStandIn.route(request)?.let { return it }
        if (request.requestURI.path == POLL_ANSWER_PATH) return pollAnswer(query(request))
        val hash = request.requestHeaders.getFirst("thvk").orEmpty()
        val encrypted = request.requestHeaders.getFirst("tevk").orEmpty()
        if (hash.length !in setOf(32, 40, 64) || !hash.all { it in "0123456789abcdef" } || encrypted.isEmpty()) {
            return 401 to mapOf("gsc" to 401)
        }
        val path = request.requestURI.path
        VibeStandIn.route(request, path)?.let { return it }
        return when {
            request.requestMethod == "POST" && path == "/live/analytics/v1/events" -> {
                val events = jacksonObjectMapper().readTree(request.requestBody)["events"] ?: return 400 to mapOf("gsc" to 400)
                analyticsBatches += events.map { it["name"].asText() }
                200 to mapOf("gsc" to 200, "received" to events.size())
            }
            request.requestMethod == "POST" && path == PAYWALL_PATH -> paywallTransaction(request)
            request.requestMethod == "POST" && path == AMA_PATH -> amaQuestion(request)
            request.requestMethod == "POST" && path == GIFT_SEND_PATH -> sendGift(request)
            request.requestMethod == "POST" && path == RB_DEDUCT_PATH -> deductVoteCoins(request)
            request.requestMethod != "GET" -> 404 to mapOf("gsc" to 404)
            path == GIFTS_PATH -> 200 to mapOf("gsc" to 200, "data" to mapOf("gifts" to gifts.map { (id, gift) ->
                mapOf("id" to id, "name" to gift.first, "icon" to "gift/$id.png", "price" to gift.second) }, "next" to null))
            path == WALLET_PATH -> 200 to mapOf("gsc" to 200, "data" to mapOf("coins" to walletCoins.get()))
            path == "/live/consumption/v1/appinit" -> 200 to mapOf("gsc" to 200, "data" to mapOf("config" to appInitConfig.toMap()))
            path == "/live/consumption/v1/profanity/words" -> 200 to mapOf("gsc" to 200, "data" to mapOf("stopWords" to stopWords))
            path == "/live/consumption/v1/explore" -> 200 to mapOf("gsc" to 200, "data" to mapOf("entries" to sections.map(::section), "next" to null))
            path == ATTENDEES_PATH -> attendeesPage(query(request))
            path == FEED_PATH -> feedPage(query(request))
            path.startsWith("$SECTION_PATH/") -> sectionPage(path.removePrefix("$SECTION_PATH/"), query(request)["page"]?.toIntOrNull() ?: 1)
            path == REPLAY_PATH -> replayComments(query(request))
            else -> 404 to mapOf("gsc" to 404)
        }
    }

    /** The viewer's coins (`live/wallet/v1/balance`). */
    val walletCoins = java.util.concurrent.atomic.AtomicLong(0)

    /** The free coins each stream's paywall gives once (`stid` to coins); none unless a test or run sets some. */
    val freeCoins: MutableMap<String, Long> = java.util.concurrent.ConcurrentHashMap()
    private val claimed: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()
    private const val WALLET_PATH = "/live/wallet/v1/balance"
    private const val PAYWALL_PATH = "/live/paywall/v1/transaction"

    /** A paywall transaction (`{stid, chid}`): the stream's free coins go to the wallet, once per stream. */
    private fun paywallTransaction(request: HttpExchange): Pair<Int, Any> {
        val body = jacksonObjectMapper().readTree(request.requestBody)
        val stid = body?.get("stid")?.asText().orEmpty()
        if (stid.isEmpty() || body?.get("chid")?.asText().isNullOrEmpty()) return 400 to mapOf("gsc" to 400)
        val coins = freeCoins[stid] ?: return 404 to mapOf("gsc" to 404, "message" to "no free coins on this stream")
        if (!claimed.add(stid)) return 409 to mapOf("gsc" to 409, "message" to "already claimed")
        return 200 to mapOf("gsc" to 200, "data" to mapOf("coins" to coins, "balance" to walletCoins.addAndGet(coins)))
    }

    /** What an AMA question costs on each stream (`stid` to coins); streams not named take none. */
    val amaCosts: MutableMap<String, Long> = java.util.concurrent.ConcurrentHashMap()

    /** The AMA questions asked, in order (`stid` to the question). */
    val amaQuestions: MutableList<Pair<String, String>> = java.util.concurrent.CopyOnWriteArrayList()
    private const val AMA_PATH = "/live/ama/v1/question"

    /** An AMA question (`{que, stid, chid}`): the stream's cost leaves the wallet (402 when it holds too few), the question is kept. */
    private fun amaQuestion(request: HttpExchange): Pair<Int, Any> {
        val body = jacksonObjectMapper().readTree(request.requestBody)
        val question = body?.get("que")?.asText().orEmpty()
        val stid = body?.get("stid")?.asText().orEmpty()
        val chid = body?.get("chid")?.asText().orEmpty()
        if (question.isBlank() || stid.isEmpty() || chid.isEmpty()) return 400 to mapOf("gsc" to 400)
        val cost = amaCosts[stid] ?: return 404 to mapOf("gsc" to 404, "message" to "no AMA on this stream")
        synchronized(walletCoins) {
            if (walletCoins.get() < cost) return 402 to mapOf("gsc" to 402, "message" to "not enough coins")
            walletCoins.addAndGet(-cost)
            amaQuestions += stid to question
        }
        return 200 to mapOf("gsc" to 200, "data" to mapOf("que" to question, "tId" to "ama-${amaQuestions.size}", "channelId" to chid))
    }

    /** The gifts a viewer can send (id to name and price in coins), as `live/gift/v1/list` lists them. */
    val gifts = linkedMapOf("g1" to ("Rose" to 10L), "g2" to ("Heart" to 50L), "g3" to ("Crown" to 500L), "g4" to ("Rocket" to 1000L))

    /** The gifts sent, in order (`stid` to the gift's id). */
    val sentGifts: MutableList<Pair<String, String>> = java.util.concurrent.CopyOnWriteArrayList()
    private const val GIFTS_PATH = "/live/gift/v1/list"
    private const val GIFT_SEND_PATH = "/live/gift/v1/send"

    /** A sent gift (`{gid, stid, chid, crid}`): its price leaves the wallet (402 when it holds too few); answers the coins left. */
    private fun sendGift(request: HttpExchange): Pair<Int, Any> {
        val body = jacksonObjectMapper().readTree(request.requestBody)
        val gid = body?.get("gid")?.asText().orEmpty()
        val stid = body?.get("stid")?.asText().orEmpty()
        if (stid.isEmpty() || body?.get("chid")?.asText().isNullOrEmpty()) return 400 to mapOf("gsc" to 400)
        val price = gifts[gid]?.second ?: return 404 to mapOf("gsc" to 404, "message" to "no such gift")
        synchronized(walletCoins) {
            if (walletCoins.get() < price) return 402 to mapOf("gsc" to 402, "message" to "not enough coins")
            sentGifts += stid to gid
            return 200 to mapOf("gsc" to 200, "data" to mapOf("coins" to walletCoins.addAndGet(-price)))
        }
    }

    /** The premium request board votes charged, in order (board id to coins). */
    val chargedVotes: MutableList<Pair<String, Long>> = java.util.concurrent.CopyOnWriteArrayList()
    private const val RB_DEDUCT_PATH = "/live/request-board/v1/deduct-coins"

    /** A premium board vote (`{requestId, coins, type, sourceId, targetId}`): its coins leave the wallet (402 when it holds too few). */
    private fun deductVoteCoins(request: HttpExchange): Pair<Int, Any> {
        val body = jacksonObjectMapper().readTree(request.requestBody)
        val board = body?.get("requestId")?.asText().orEmpty()
        val coins = body?.get("coins")?.asLong() ?: 0L
        if (board.isEmpty() || coins <= 0 || body?.get("targetId")?.asText().isNullOrEmpty()) return 400 to mapOf("gsc" to 400)
        synchronized(walletCoins) {
            if (walletCoins.get() < coins) return 402 to mapOf("gsc" to 402, "message" to "not enough coins")
            chargedVotes += board to coins
            return 200 to mapOf("gsc" to 200, "data" to mapOf("userCoins" to walletCoins.addAndGet(-coins), "message" to "$coins coins deducted"))
        }
    }

    private const val SECTION_PATH = "/live/consumption/v1/explore/section"

    /** Who watches each stream (`channelId/streamId` to handle and name), as the attendees list pages it; none unless a test or run sets some. */
    val attendees: MutableMap<String, List<Pair<String, String>>> = java.util.concurrent.ConcurrentHashMap()
    private const val ATTENDEES_PATH = "/live/attendees/v1/get"
    private const val ATTENDEES_PAGE = 2

    /** One page of a stream's attendees from `from`; the cursor is the next page's URL, blank on the last. */
    private fun attendeesPage(query: Map<String, String>): Pair<Int, Any> {
        val channelId = query["channelId"] ?: return 400 to mapOf("gsc" to 400)
        val streamId = query["streamId"] ?: return 400 to mapOf("gsc" to 400)
        val all = attendees["$channelId/$streamId"].orEmpty()
        val from = query["from"]?.toIntOrNull() ?: 0
        val page = all.drop(from).take(ATTENDEES_PAGE)
        val next = if (from + ATTENDEES_PAGE < all.size) "$ATTENDEES_PATH?channelId=$channelId&streamId=$streamId&from=${from + ATTENDEES_PAGE}" else ""
        return 200 to mapOf("gsc" to 200, "data" to mapOf("attendees" to page.map { mapOf("handle" to it.first, "name" to it.second) },
            "cursor" to next, "nextCursor" to next, "title" to "${all.size} watching"))
    }

    /**
     * A stream's HLS playlist, `/live/hls/<streamId>.m3u8`: a live media playlist of two 2 s segments, `<streamId>/<n>.ts`,
     * each one MPEG-TS access unit of the H.264 stream carrying an SEI user-data message `<streamId>/<n>` (no picture).
     */
    const val HLS_PATH = "/live/hls/"

    /** A stream's banner ad page (`live/ads/banner?stid=`), the ad server's: it fills no ad and tells the slot so. */
    private const val BANNER_PATH = "/live/ads/banner"

    private fun bannerPage(exchange: HttpExchange) {
        val bytes = "<html><body><script>SVGlanceMesonInterface.onAdStateChanged(false)</script></body></html>".toByteArray()
        exchange.responseHeaders.set("Content-Type", "text/html")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun playlist(exchange: HttpExchange) {
        val name = exchange.requestURI.path.removePrefix(HLS_PATH)
        val (type, bytes) = when {
            name.endsWith(".m3u8") -> "application/vnd.apple.mpegurl" to name.removeSuffix(".m3u8").let { id ->
                ("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n" +
                    "#EXTINF:2.0,\n$id/0.ts\n#EXTINF:2.0,\n$id/1.ts\n").toByteArray()
            }
            name.endsWith(".ts") -> "video/mp2t" to tsSegment(name.removeSuffix(".ts"), name.substringAfterLast('/').removeSuffix(".ts").toLongOrNull() ?: 0L)
            else -> "text/plain" to ByteArray(0)
        }
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(if (bytes.isNotEmpty()) 200 else 404, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    private const val PMT_PID = 0x1000
    private const val VIDEO_PID = 0x100

    /** PAT, PMT (one H.264 stream) and one PES packet: an access unit delimiter and an SEI with [text], at segment [n]'s time. */
    private fun tsSegment(text: String, n: Long): ByteArray {
        val pat = section(0x00, byteArrayOf(0x00, 0x01, 0xC1.toByte(), 0, 0, 0x00, 0x01, (0xE0 or (PMT_PID shr 8)).toByte(), PMT_PID.toByte()))
        val pmt = section(0x02, byteArrayOf(0x00, 0x01, 0xC1.toByte(), 0, 0, (0xE0 or (VIDEO_PID shr 8)).toByte(), VIDEO_PID.toByte(),
            0xF0.toByte(), 0x00, 0x1B, (0xE0 or (VIDEO_PID shr 8)).toByte(), VIDEO_PID.toByte(), 0xF0.toByte(), 0x00))
        val userData = ByteArray(16) { it.toByte() } + text.toByteArray()
        val es = byteArrayOf(0, 0, 0, 1, 0x09, 0xF0.toByte(), 0, 0, 0, 1, 0x06, 0x05, userData.size.toByte()) + userData + byteArrayOf(0x80.toByte())
        val pts = 90_000L * 2 * n + 90_000L
        val ptsBytes = byteArrayOf((0x21 or ((pts shr 29) and 0x0E).toInt()).toByte(), (pts shr 22).toByte(), (((pts shr 14) and 0xFE) or 1).toByte(),
            (pts shr 7).toByte(), (((pts shl 1) and 0xFE) or 1).toByte())
        val pesLength = 3 + ptsBytes.size + es.size
        val pes = byteArrayOf(0, 0, 1, 0xE0.toByte(), (pesLength shr 8).toByte(), pesLength.toByte(), 0x80.toByte(), 0x80.toByte(), ptsBytes.size.toByte()) + ptsBytes + es
        return packet(0, byteArrayOf(0) + pat) + packet(PMT_PID, byteArrayOf(0) + pmt) + packet(VIDEO_PID, pes)
    }

    /** A PSI section: table id, syntax flag and length, [body], then its CRC-32/MPEG-2. */
    private fun section(tableId: Int, body: ByteArray): ByteArray {
        val length = body.size + 4
        val head = byteArrayOf(tableId.toByte(), (0xB0 or (length shr 8)).toByte(), length.toByte()) + body
        var crc = -1
        for (b in head) {
            crc = crc xor ((b.toInt() and 0xFF) shl 24)
            repeat(8) { crc = if (crc < 0) (crc shl 1) xor 0x04C11DB7 else crc shl 1 }
        }
        return head + byteArrayOf((crc ushr 24).toByte(), (crc ushr 16).toByte(), (crc ushr 8).toByte(), crc.toByte())
    }

    /** One 188-byte TS packet starting a payload unit on [pid], padded with adaptation-field stuffing. */
    private fun packet(pid: Int, payload: ByteArray): ByteArray {
        val stuffing = 184 - payload.size
        val header = byteArrayOf(0x47, (0x40 or (pid shr 8)).toByte(), pid.toByte(), (if (stuffing > 0) 0x30 else 0x10).toByte())
        val adaptation = when {
            stuffing <= 0 -> ByteArray(0)
            stuffing == 1 -> byteArrayOf(0)
            else -> byteArrayOf((stuffing - 1).toByte(), 0) + ByteArray(stuffing - 2) { 0xFF.toByte() }
        }
        return header + adaptation + payload
    }

    /** The explore tab's sections (id to title); each has [PAGES] pages of [PAGE_SIZE] streams. A test may retitle one. */
    val sections: MutableList<Pair<String, String>> = java.util.concurrent.CopyOnWriteArrayList(listOf("trending" to "Trending now", "music" to "Music live"))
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

    /** The live feed's streams (`live/consumption/v1/feed`, two a page): id, title and host; at first the ones the explore sections list as live. */
    val feedStreams: MutableList<Triple<String, String, String>> = java.util.concurrent.CopyOnWriteArrayList(
        sections.flatMap { s -> (1..PAGES).flatMap { streams(s.first, it) } }.filter { it["streamStatus"] == "lst" }
            .map { Triple(it["id"] as String, it["title"] as String, it["userName"] as String) })

    // The start's live streams take AMA questions, at 10 coins each.
    init { feedStreams.forEach { amaCosts[it.first] = 10 } }

    /** The feed's recorded streams (status "done"), by id: the time each was streamed at. */
    val recordedStreams: MutableMap<String, Long> = java.util.concurrent.ConcurrentHashMap()

    /** What the feed may not show here: 0 nothing, 1 the feed, 2 live streams. */
    val feedRestriction = java.util.concurrent.atomic.AtomicInteger(0)
    private const val FEED_PATH = "/live/consumption/v1/feed"
    private const val FEED_PAGE = 2

    /**
     * One page of the feed from `from`; the cursor is the next page's URL, blank on the last; an empty feed says so.
     * A stream link's feed (`streamId`) starts at that stream, the others after it.
     */
    private fun feedPage(query: Map<String, String>): Pair<Int, Any> {
        feedRestriction.get().takeIf { it != 0 }?.let { return 200 to mapOf("gsc" to 200, "data" to mapOf("restricted" to it)) }
        val from = query["from"]?.toIntOrNull() ?: 0
        val streamId = query["streamId"]
        val streams = feedStreams.sortedBy { it.first != streamId }
        val link = streamId?.let { "&streamId=$it" } ?: ""
        val next = if (from + FEED_PAGE < streams.size) "$FEED_PATH?streamsShown=false$link&from=${from + FEED_PAGE}" else ""
        val base = server?.let(JsonStandInServer::url)
        return 200 to mapOf("gsc" to 200, "data" to mapOf(
            "widgets" to streams.drop(from).take(FEED_PAGE).map { mapOf("id" to it.first, "title" to it.second, "userName" to it.third,
                "streamUrl" to base?.let { b -> b + HLS_PATH.removePrefix("/") + it.first + ".m3u8" },
                "status" to if (it.first in recordedStreams) "done" else "live", "startTime" to recordedStreams[it.first],
                "amaEnabled" to (it.first in amaCosts), "amaCost" to amaCosts[it.first],
                "bannerAdEnabled" to true, "bannerAdUrl" to base?.let { b -> b + BANNER_PATH.removePrefix("/") + "?stid=" + it.first }) },
            "cursor" to next, "nextCursor" to next, "message" to if (feedStreams.isEmpty()) "No one is live right now" else null))
    }

    /** The request board votes answered through the Koral service (poll id to option id), in order. */
    val pollAnswers: MutableList<Pair<String, String>> = java.util.concurrent.CopyOnWriteArrayList()
    private const val POLL_ANSWER_PATH = "/koral/v1/polls/answer"

    /** A poll answer (`pollId`, `optionId`): kept; answers the poll's votes per option so far. */
    private fun pollAnswer(query: Map<String, String>): Pair<Int, Any> {
        val poll = query["pollId"].orEmpty()
        val option = query["optionId"].orEmpty()
        if (poll.isEmpty() || option.isEmpty()) return 400 to mapOf("status" to 400)
        pollAnswers += poll to option
        val votes = pollAnswers.filter { it.first == poll }.groupingBy { it.second }.eachCount()
        return 200 to mapOf("status" to 200, "data" to mapOf("pollId" to poll, "votes" to votes))
    }

    /** The past streams' comments (`channelId/streamId` to the messages sent, each its JSON with its `ts`); none unless a test or run sets some. */
    val streamComments: MutableMap<String, List<String>> = java.util.concurrent.ConcurrentHashMap()
    private const val REPLAY_PATH = "/live/comments/v1/replay"

    /** A replay's comments: those of the stream sent from `from` to `to` (epoch ms, both included). */
    private fun replayComments(query: Map<String, String>): Pair<Int, Any> {
        val from = query["from"]?.toLongOrNull() ?: return 400 to mapOf("gsc" to 400)
        val to = query["to"]?.toLongOrNull() ?: return 400 to mapOf("gsc" to 400)
        val sent = streamComments["${query["channelId"]}/${query["streamId"]}"].orEmpty()
        val comments = sent.filter { (jacksonObjectMapper().readTree(it).get("ts")?.asLong() ?: -1) in from..to }
        return 200 to mapOf("gsc" to 200, "data" to mapOf("comments" to comments))
    }
}
