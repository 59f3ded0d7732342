package glance.internal.sdk.commons.util

import com.google.gson.reflect.TypeToken

/**
 * An analytics event's fields as the extras map its emitter logs, under Gson's field names. With [withSubSession]
 * the fields the event leaves unset stay in the map as nulls (the other version's emitter writes the same event with
 * `serialize(data, true)`), so the sub-session's logger gets every key.
 */
fun Any.toMap(withSubSession: Boolean = false): Map<String, Any?> {
    val gson = JsonSerializer.getGson(withSubSession)
    return gson.fromJson(gson.toJsonTree(this), object : TypeToken<Map<String, Any?>>() {}.type)
}
