/*
 * Converts a Gson object element into an org.json JSONObject by re-parsing its text; null gives an
 * empty object.
 */
package com.dorririx.core.genericHeaderTab

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import org.json.JSONObject
import java.lang.reflect.Type

class JSONObjectDeserializer : JsonDeserializer<JSONObject?> {
    override fun deserialize(
        json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?
    ): JSONObject? {
        return if (json != null) {
            // Throws if the element is not a JSON object.
            JSONObject(json.asJsonObject.toString())
        } else JSONObject()
    }
}
