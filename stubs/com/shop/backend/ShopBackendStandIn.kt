// Stands in for the shop tab's backend (the REST paths the shop data sources ask through
// core_networking's NetworkClient): a local HTTP server (the JDK's com.sun.net.httpserver) that
// answers the shop tab's web page `/shoptab/web`, `/shoptab/config` (keeping the analytics batches posted to its `/shoptab/events`), the home feed `/shoptab/mainFeed`, `/shoptab/collection` (its catalogue a page at a
// time), the onboarding page, the navigation drawer, the guest's cart count (`/shoptab/cartCount`; POST `/shoptab/cart` adds an item),
// the video feed and the play-and-win cards from the request. Started by the tests and by the start command, which
// point the system property `shop.backend.url` (read by com.shop.injector.network.MockDataConfig) at it.
package com.shop.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import standin.JsonStandInServer

object ShopBackendStandIn {

    const val URL_PROPERTY = "shop.backend.url"

    private const val PAGE_SIZE = 3
    private val CATALOGUE = listOf(
        "p-1" to "Linen shirt", "p-2" to "Canvas sneakers", "p-3" to "Denim jacket",
        "p-4" to "Leather belt", "p-5" to "Wool scarf",
    )
    private var server: HttpServer? = null
    /** Items in each guest's cart (the host's product page adds them: POST /shoptab/cart). */
    private val carts = java.util.concurrent.ConcurrentHashMap<String, Int>()
    /** Analytics batches posted to the config's endpoint (`/shoptab/events`), each as its JSON body. */
    val analyticsBatches: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()
    /** The query parameters of the last home feed request. */
    @Volatile var lastFeedQuery: Map<String, String> = emptyMap()

    @Synchronized
    fun start(): String {
        server?.let { return JsonStandInServer.url(it) }
        val s = JsonStandInServer.start(::route)
        // The shop tab's web page (the glance config's shopTabUrl): the catalogue's products as a list.
        s.createContext("/shoptab/web") { exchange ->
            exchange.use {
                val page = "<html><head><title>Shop</title></head><body><h1>Trending now</h1><ul>" +
                    CATALOGUE.joinToString("") { (id, name) -> "<li id=\"$id\">$name</li>" } + "</ul></body></html>"
                val bytes = page.toByteArray()
                it.responseHeaders.set("Content-Type", "text/html")
                it.sendResponseHeaders(200, bytes.size.toLong())
                it.responseBody.write(bytes)
            }
        }
        server = s
        return JsonStandInServer.url(s)
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun route(request: HttpExchange): Pair<Int, Any> {
        val query = request.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        return when (request.requestMethod to request.requestURI.path.replace(Regex("/+"), "/")) {
            // Analytics on for a known guest; the events go back to this backend.
            "GET" to "/shoptab/config" -> {
                val guest = query["guestUserId"]?.takeIf { it.isNotEmpty() && it != "null" }
                val host = request.requestHeaders.getFirst("Host")
                200 to mapOf("data" to mapOf("isEnabled" to (guest != null), "endpointUrl" to "http://$host/shoptab/events"))
            }
            "POST" to "/shoptab/events" -> {
                analyticsBatches += request.requestBody.readBytes().decodeToString()
                200 to mapOf("received" to true)
            }
            // The catalogue a page at a time (paginationKey from 1, first page when absent).
            "GET" to "/shoptab/mainFeed" -> {
                lastFeedQuery = query
                val page = query["paginationKey"]?.toIntOrNull() ?: 1
                val host = request.requestHeaders.getFirst("Host")
                val products = CATALOGUE.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE).map { (id, name) ->
                    mapOf("productId" to id, "trendName" to name, "media" to mapOf("imageUrl" to "http://$host/img/$id.png", "description" to name))
                }
                200 to mapOf("title" to "Trending now", "productDrops" to mapOf("products" to products))
            }
            // A collection: its header (named for the id) on the first page, then the catalogue's products a page at a time.
            "GET" to "/shoptab/collection" -> {
                val id = query["collectionId"]?.takeIf { it != "null" } ?: return 400 to mapOf("error" to "collectionId missing")
                val page = query["paginationKey"]?.toIntOrNull() ?: 1
                val header = if (page == 1) listOf(mapOf("type" to "collectionHeader", "title" to "Collection $id")) else emptyList()
                val cards = CATALOGUE.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE).map { (pid, name) ->
                    mapOf("type" to "productCard", "productId" to pid, "productInfo" to mapOf("name" to name, "brand" to "Shop"))
                }
                200 to mapOf("items" to header + cards, "nextPaginationKey" to (page + 1).takeIf { page * PAGE_SIZE < CATALOGUE.size })
            }
            // The onboarding page: its background, header, skip link and the gender chooser.
            "GET" to "/shoptab/onboarding" -> {
                val host = request.requestHeaders.getFirst("Host")
                fun image(name: String, label: String) = mapOf("url" to "http://$host/img/$name.png", "label" to label)
                200 to mapOf("data" to mapOf(
                    "background" to image("onboarding_bg", "Shop"), "header" to image("onboarding_header", "Welcome to the shop"),
                    "skip" to mapOf("text" to "Skip"),
                    "gender" to mapOf("title" to "Shop for", "men" to image("men", "Men"), "women" to image("women", "Women")),
                ))
            }
            // The navigation drawer: the gender chooser, a row and a section of rows, the footer's links.
            "GET" to "/shoptab/navigationDrawer" -> {
                val host = request.requestHeaders.getFirst("Host")
                fun image(name: String, label: String) = mapOf("url" to "http://$host/img/$name.png", "label" to label)
                fun row(title: String, route: String) = mapOf("type" to "item", "content" to mapOf("content" to mapOf("title" to title, "url" to route)))
                200 to mapOf(
                    "genderData" to mapOf("title" to "Shop for", "men" to image("men", "Men"), "women" to image("women", "Women")),
                    "items" to listOf(row("Trending", "trending"),
                        mapOf("type" to "section", "title" to "Categories", "items" to listOf(row("Shirts", "shirts")))),
                    "privacyPolicy" to mapOf("title" to "Privacy policy", "url" to "http://$host/privacy"),
                )
            }
            "PUT" to "/shoptab/user" -> 200 to true
            // The guest's cart: its count, and an item added.
            "GET" to "/shoptab/cartCount" -> 200 to mapOf("itemCount" to (carts[query["guestUserId"].orEmpty()] ?: 0))
            "POST" to "/shoptab/cart" -> 200 to mapOf("itemCount" to carts.merge(query["guestUserId"].orEmpty(), 1, Int::plus))
            // The video feed from the asked product: one video a product, a page at a time.
            "GET" to "/shoptab/videoFeed" -> {
                val host = request.requestHeaders.getFirst("Host")
                val from = CATALOGUE.indexOfFirst { it.first == query["productId"] }.coerceAtLeast(0)
                val page = query["paginationKey"]?.toIntOrNull() ?: 1
                val items = CATALOGUE.drop(from).drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE).map { (id, name) ->
                    mapOf("media" to mapOf("url" to "http://$host/video/$id.mp4"), "product" to mapOf("productId" to id, "trendName" to name))
                }
                200 to mapOf("items" to items, "nextPaginationKey" to (page + 1).takeIf { from + page * PAGE_SIZE < CATALOGUE.size })
            }
            // The play-and-win cards, a page (cursor) at a time; cursor "0" after the last.
            "GET" to "/shoptab/cfts" -> {
                val page = query["cursor"]?.toIntOrNull() ?: 1
                val cards = CATALOGUE.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE).map { (id, name) ->
                    mapOf("cardData" to mapOf("cftId" to "cft-$id", "title" to "Win a $name", "redirectionLink" to "https://shop.example/win/$id"))
                }
                200 to mapOf("title" to "Play and win", "cards" to cards, "nextCursor" to if (page * PAGE_SIZE < CATALOGUE.size) "${page + 1}" else "0")
            }
            else -> 404 to mapOf("error" to "no such path")
        }
    }
}
