/*
 * Converts objects to JSON text or org.json objects and back, lists included, using one Gson
 * instance built on first use of this object with whatever adapters JsonParserInitHelper offers
 * then. Failures come back as null rather than exceptions, and toJson also reports them to the
 * crash reporter.
 */
package com.dorririx.core.gson

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.dorririx.core.di.CoreComponentHolder
import org.json.JSONObject
import java.io.StringReader
import java.lang.reflect.Type

object GsonParser {

    /**
     * Resolved on first report; throws if the core dependency provider is unset.
     */
    private val crashReportingManager by lazy { CoreComponentHolder.CoreDelegate.dependencyProvider!!().crashReporter() }

    private val gson =
        GsonBuilder().apply {
            JsonParserInitHelper.typeAdapters?.forEach { pair ->
                registerTypeAdapter(pair.first, pair.second)
            }
            JsonParserInitHelper.typeAdapterFactories?.forEach { registerTypeAdapterFactory(it) }
        }
            .create()

    fun <T> convert(toConvert: T, clazz: Class<T>): T? {
        val t = gson.toJson(toConvert)
        // Copies by serializing and then parsing, so the result is null if parsing fails.
        return fromJson(t, clazz)    // TODO : Do we actually need to do this, or can we do a deep copy ?
    }

    fun toJSONObject(instance: Any?): JSONObject? {
        return try {
            val json = toJson(instance) ?: return null
            JSONObject(json)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun <T> fromJson(json: String?, clazz: Class<T>): T? {
        return try {
            // Strings are returned as given, unparsed.
            if (clazz == String::class.java) json as T?
            else gson.fromJson(json, clazz)
        } catch (e: Exception) {
            null
        }
    }


    fun <T> fromJsonList(json: String?, cl: Class<*>): List<T>? {
        var list: List<T>? = null
        try {
            val listType: Type = TypeToken.getParameterized(List::class.java, cl).type
            // A null json makes StringReader throw, which the catch below turns into null.
            val reader = StringReader(json)
            list = gson.fromJson(reader, listType)
        } catch (e: Exception) {
            // unparsable input yields null
        } catch (e: Error) {
        }
        return list
    }

    fun toJson(instance: Any?): String? {
        if (instance == null) return null
        return try {
            val aClass: Class<*> = instance.javaClass
            try {
                // Uses the runtime class, so fields of subclasses are written too.
                return gson.toJson(instance, aClass)
            } catch (e: Exception) {
                crashReportingManager.report(e)
            }
            null
        } catch (e: Exception) {
            crashReportingManager.report(e)
            null
        }
    }
}
