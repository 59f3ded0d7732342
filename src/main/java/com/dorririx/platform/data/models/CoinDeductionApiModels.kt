package com.dorririx.platform.data.models

import org.json.JSONObject

/** A premium request board vote's charge: [coins] of the viewer ([sourceId]) for [targetId]'s board [requestId]. */
data class CoinDeductionApiRequest(
    val requestId: String,
    val coins: Int,
    val type: String,
    val sourceId: String,
    val targetId: String,
) {
    fun parseJSON(): JSONObject = JSONObject().put("requestId", requestId).put("coins", coins).put("type", type)
        .put("sourceId", sourceId).put("targetId", targetId)
}

/** The backend's answer to a coin deduction: the coins the viewer has left. */
data class CoinDeductionApiResponse(val gsc: Int? = null, val data: Data? = null) {
    data class Data(val userCoins: Long? = null, val message: String? = null)
}
