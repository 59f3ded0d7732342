// Stands in for the live shop's cart, product-page and stream product-tiles API on the live backend (`/shopping/carts/...`, the product page, a stream's products): each session's bag (keyed by
// the X-Session-Id header every live request carries) over a small catalogue of variants. Adding, changing the
// quantity and removing answer with the whole bag and its totals, as the shop does. Served by LiveBackendStandIn.
package com.dorririx.backend

import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import com.sun.net.httpserver.HttpExchange

object ShopCartStandIn {

    /** A variant on sale: its product, name, size and prices (in rupees). */
    data class Variant(val variantId: Long, val productId: Long, val name: String, val size: String, val price: Long, val mrp: Long)

    val catalogue = listOf(
        Variant(501, 50, "Cotton Kurta", "M", 499, 999),
        Variant(502, 50, "Cotton Kurta", "L", 499, 999),
        Variant(611, 61, "Canvas Sneakers", "8", 1299, 1299)
    ).associateBy { it.variantId }

    private const val MAX_QUANTITY = 5
    private val json = jacksonObjectMapper()

    /** Session id -> (variant id -> quantity), in the order added. */
    val bags = HashMap<String, LinkedHashMap<Long, Int>>()

    @Synchronized
    fun route(request: HttpExchange): Pair<Int, Any>? {
        val path = request.requestURI.path.trimEnd('/')
        if (request.requestMethod == "GET" && path == PDP_PATH) return product(request.requestURI.rawQuery.orEmpty()
            .split('&').firstOrNull { it.startsWith("productId=") }?.substringAfter('=')?.toLongOrNull())
        if (request.requestMethod == "GET" && path == PRODUCTS_PATH) return 200 to mapOf("switchTime" to 5,
            "products" to catalogue.values.map { it.productId }.distinct().map { product(it).second })
        if (!path.startsWith("/shopping/")) return null
        val bag = bags.getOrPut(request.requestHeaders.getFirst("X-Session-Id").orEmpty()) { LinkedHashMap() }
        val query = request.requestURI.query.orEmpty().split('&').mapNotNull {
            it.split('=', limit = 2).takeIf { kv -> kv.size == 2 }?.let { kv -> kv[0] to kv[1] }
        }.toMap()
        val itemPath = Regex("/shopping/carts/0/cartItems/(\\d+)").matchEntire(path)
        return when {
            request.requestMethod == "GET" && path == "/shopping/carts/0" -> 200 to bagOf(bag)
            request.requestMethod == "GET" && path == "/shopping/carts/cartCount" -> 200 to mapOf("count" to bag.values.sum())
            request.requestMethod == "GET" && path == "/shopping/carts/0/coupons" -> 200 to mapOf("coupons" to emptyList<Any>())
            request.requestMethod == "POST" && path == "/shopping/carts/0/cartItems" -> {
                val body: Map<String, Any?> = request.requestBody.use { s -> s.readBytes() }.let { if (it.isEmpty()) emptyMap() else json.readValue(it) }
                val variant = (body["cartVariantId"] as? Number)?.toLong()?.let(catalogue::get) ?: return 404 to mapOf("error" to "no such variant")
                val quantity = (body["cartQuantity"] as? Number)?.toInt() ?: 1
                bag[variant.variantId] = ((bag[variant.variantId] ?: 0) + quantity).coerceAtMost(MAX_QUANTITY)
                200 to mapOf("variantId" to variant.variantId, "cartCount" to bag.values.sum())
            }
            request.requestMethod == "PUT" && itemPath != null -> {
                val id = itemPath.groupValues[1].toLong()
                val quantity = query["cartQuantity"]?.toIntOrNull()
                if (id !in bag || quantity == null || quantity !in 1..MAX_QUANTITY) return 400 to mapOf("error" to "bad quantity")
                bag[id] = quantity
                200 to bagOf(bag)
            }
            request.requestMethod == "DELETE" && itemPath != null -> {
                if (bag.remove(itemPath.groupValues[1].toLong()) == null) return 404 to mapOf("error" to "not in bag")
                200 to bagOf(bag)
            }
            else -> 404 to mapOf("error" to "unknown path")
        }
    }

    private const val PDP_PATH = "/commerce/v1/live-stream/products/pdp"

    /** A stream's product tiles: every product of the catalogue, switched every 5 seconds. */
    private const val PRODUCTS_PATH = "/commerce/v1/live-stream/products"

    /** The product page of [productId] (its sizes, prices and flags) from the catalogue; 404 for a product it lacks. */
    private fun product(productId: Long?): Pair<Int, Any> {
        val variants = catalogue.values.filter { it.productId == productId }
        val v = variants.firstOrNull() ?: return 404 to mapOf("error" to "unknown product")
        return 200 to mapOf("id" to "${v.productId}", "name" to v.name, "originalPrice" to v.mrp, "sellPrice" to v.price,
            "discount" to if (v.mrp > v.price) "${100 * (v.mrp - v.price) / v.mrp}% off" else null, "currencySymbol" to "₹",
            "outOfStock" to false, "description" to "<b>${v.name}</b>", "imageUrls" to emptyList<String>(),
            "flags" to listOf(mapOf("iconId" to "1002", "name" to "Free shipping")),
            "productVariants" to variants.map { mapOf("variantId" to "${it.variantId}", "variantValue" to it.size,
                "maxQuantity" to MAX_QUANTITY, "quantity" to 1, "sku" to "SKU-${it.variantId}") })
    }

    private fun bagOf(bag: Map<Long, Int>): Map<String, Any?> {
        val items = bag.map { (id, quantity) ->
            val v = catalogue.getValue(id)
            val variants = catalogue.values.filter { it.productId == v.productId }.map {
                mapOf("id" to "${it.variantId}", "variantId" to "${it.variantId}", "variantValue" to it.size, "size" to it.size,
                    "sku" to "SKU-${it.variantId}", "quantity" to if (it.variantId == id) quantity else 0, "maxQuantity" to MAX_QUANTITY)
            }
            mapOf("productId" to "${v.productId}", "storeId" to "store-1", "productVariantId" to "$id", "currencySymbol" to "₹",
                "productName" to v.name, "discountedPrice" to v.price, "originalPrice" to v.mrp, "outOfStock" to false,
                "discountPercentage" to if (v.mrp > v.price) "${100 * (v.mrp - v.price) / v.mrp}% off" else null,
                "productVariantBriefList" to variants)
        }
        val total = bag.entries.sumOf { (id, quantity) -> catalogue.getValue(id).mrp * quantity }
        val toPay = bag.entries.sumOf { (id, quantity) -> catalogue.getValue(id).price * quantity }
        return mapOf(
            "cartUid" to "cart-${bag.hashCode()}",
            "totalItems" to bag.values.sum(),
            "cartItems" to items,
            "paymentDetails" to mapOf("currency" to "₹", "total" to total, "productDiscount" to (total - toPay).takeIf { it > 0 }?.toString(),
                "shipping" to mapOf("amount" to "0"), "finalAmount" to toPay)
        )
    }
}
