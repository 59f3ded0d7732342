/*
 * Converts a Gson array element into an org.json JSONArray by re-parsing its text; null gives an
 * empty array.
 */
package com.dorririx.core.genericHeaderTab

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import org.json.JSONArray
import java.lang.reflect.Type

class JSONArrayDeserializer : JsonDeserializer<JSONArray?> {
    override fun deserialize(
        json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?
    ): JSONArray? {
        return if (json != null) {
            // Throws if the element is not an array.
            JSONArray(json.asJsonArray.toString())
        } else JSONArray()
    }
}
