/*
 * Keeps one shared flow per broadcast type string so that producers and collectors meet on the
 * same flow. Flows are created lazily by getOrCreateFlow, and broadcastData emits a copy of the
 * data from a GlobalScope coroutine, so the call returns before delivery.
 */
package com.dorririx.platform.base.data.datasource

import androidx.collection.ArrayMap
import com.dorririx.core.gson.GsonParser
import com.dorririx.platform.base.data.models.BroadCastData
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

object DataBroadcastSource {

    /**
     * These types replay nothing, so a collector that subscribes late misses earlier values, and
     * an emit with no collector is dropped; every other type gets a replay of 1.
     */
    private val initialValues = ArrayMap<String, Int>().apply {
        this["in_app_data"] = 0
        this["STORY_INTERACTION"] = 0
        this["guest_login"] = 0
        this["on_deeplink_received"] = 0
        this["cart_item_count_data"] = 0
    }

    val broadcastFlows = ConcurrentHashMap<String, MutableSharedFlow<BroadCastData?>>()

    fun getOrCreateFlow(type: String): MutableSharedFlow<BroadCastData?>? {
        return broadcastFlows.getOrPut(type) {
            val replay = initialValues.getOrDefault(type, 1)
            MutableSharedFlow(replay = replay)
        }
    }

    fun broadcastData(type: String, broadCastData: BroadCastData?) {
        GlobalScope.launch {
            // Gson round-trip copy of the data before emitting it
            val copy = broadCastData?.let { GsonParser.convert(it, BroadCastData::class.java) }
            getOrCreateFlow(type)?.emit(copy)
        }
    }
}
