/*
 * Holds two Gson instances, built once and shared, since Gson is thread-safe. The serializeNulls
 * flag only picks which one writes JSON, and every read goes through the plain one.
 */
package glance.internal.sdk.commons.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.lang.reflect.Type

/** Gson-backed JSON conversions; the boolean picks a Gson that writes null fields too. */
object JsonSerializer {
    private val gson = Gson()
    private val gsonWithNulls = GsonBuilder().serializeNulls().create()

    @JvmStatic
    fun getGson(serializeNulls: Boolean): Gson = if (serializeNulls) gsonWithNulls else gson

    @JvmStatic
    fun getInstance(serializeNulls: Boolean): Gson = getGson(serializeNulls)

    @JvmStatic
    fun toJson(value: Any?, serializeNulls: Boolean): String = getGson(serializeNulls).toJson(value)

    @JvmStatic
    fun serialize(value: Any?, serializeNulls: Boolean): String = toJson(value, serializeNulls)

    /**
     * Gson returns null for a null or empty json string, so these readers can hand back null.
     */
    @JvmStatic
    fun <T> fromJson(type: Class<T>, json: String?): T = gson.fromJson(json, type)

    @JvmStatic
    fun <T> fromJson(json: String?, type: Type): T = gson.fromJson(json, type)

    @JvmStatic
    fun <T> deserialize(type: Class<T>, json: String?): T = gson.fromJson(json, type)

    @JvmStatic
    fun parse(json: String?, type: Type): Any? = gson.fromJson(json, type)
}
