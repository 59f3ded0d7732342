/*
 * Converts CreationLiteConfig to and from JSON with Moshi. fromJson reads each known key into a
 * nullable local and records in a bit mask which of the four optional URL keys appeared. It then
 * builds the object through the normal constructor, or, when some of those keys were absent,
 * through the cached default-argument constructor so Kotlin fills in their defaults. toJson writes
 * all eight keys back in declaration order.
 */
package com.dorririx.core.util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreationLiteConfigJsonAdapter(moshi: Moshi) : JsonAdapter<CreationLiteConfig>() {
    
    /**
     * The index of each name is the branch number selectName returns below, so this order must
     * match the when cases.
     */
    private val options = JsonReader.Options.of(
        "firebase_backend",
        "should_fetch",
        "config_ttl",
        "fx_ttl",
        "config",
        "effect_pre_url",
        "effect_post_url",
        "filter_url"
    )
    /**
     * The last argument is the property name Moshi uses in error messages; this one Boolean
     * adapter also serves shouldFetch.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(
        Boolean::class.java, emptySet(), "isFirebaseBackend"
    )
    /**
     * Shared by configTtl and fxTtl.
     */
    private val longAdapter = moshi.adapter<Long>(
        Long::class.java, emptySet(), "configTtl"
    )
    /**
     * Shared by all four URL fields; its null result is stored as is, with no unexpectedNull
     * check.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java, emptySet(), "configUrl"
    )
    
    /**
     * Filled lazily on the first call that takes the default-argument path; volatile so other
     * threads see the cached constructor, and a race only repeats the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CreationLiteConfig>? = null

    override fun fromJson(reader: JsonReader): CreationLiteConfig {
        var firebaseBackend: Boolean? = null
        var shouldFetch: Boolean? = null
        var configTtl: Long? = null
        var fxTtl: Long? = null
        var configUrl: String? = null
        var effectPreUrl: String? = null
        var effectPostUrl: String? = null
        var filterUrl: String? = null
        // Starts with all bits set; bits 4 to 7 match the parameter positions of configUrl,
        // effectPreUrl, effectPostUrl and filterUrl and are cleared when their key is read. A bit
        // still set later tells the default-argument constructor to use that parameter's default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // JSON do no harm.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A present key holding JSON null fails here with unexpectedNull, while an
                    // absent key is caught after the loop by missingProperty; a repeated key
                    // overwrites, so its last value wins.
                    firebaseBackend = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isFirebaseBackend", "firebase_backend", reader
                        )
                }
                1 -> {
                    shouldFetch = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "shouldFetch", "should_fetch", reader
                        )
                }
                2 -> {
                    configTtl = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "configTtl", "config_ttl", reader
                        )
                }
                3 -> {
                    fxTtl = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "fxTtl", "fx_ttl", reader
                        )
                }
                4 -> {
                    configUrl = stringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null is
                    // passed instead of the default, which is also null.
                    mask = mask and (0x00000010).inv()
                }
                5 -> {
                    effectPreUrl = stringAdapter.fromJson(reader)
                    mask = mask and (0x00000020).inv()
                }
                6 -> {
                    effectPostUrl = stringAdapter.fromJson(reader)
                    mask = mask and (0x00000040).inv()
                }
                7 -> {
                    filterUrl = stringAdapter.fromJson(reader)
                    mask = mask and (0x00000080).inv()
                }
            }
        }
        reader.endObject()
        
        // 0xffffff0f is the starting mask with only bits 4 to 7 cleared, so this holds just when
        // all four optional keys were read.
        return if (mask == 0xffffff0f.toInt()) {
            // All parameters with default values were present, so we can call the constructor directly.
            CreationLiteConfig(
                isFirebaseBackend = firebaseBackend
                    ?: throw Util.missingProperty("isFirebaseBackend", "firebase_backend", reader),
                shouldFetch = shouldFetch
                    ?: throw Util.missingProperty("shouldFetch", "should_fetch", reader),
                configTtl = configTtl
                    ?: throw Util.missingProperty("configTtl", "config_ttl", reader),
                fxTtl = fxTtl
                    ?: throw Util.missingProperty("fxTtl", "fx_ttl", reader),
                configUrl = configUrl,
                effectPreUrl = effectPreUrl,
                effectPostUrl = effectPostUrl,
                filterUrl = filterUrl
            )
        } else {
            // Some parameters are absent, so we need to call the synthetic constructor.
            val localConstructor = constructorRef ?: CreationLiteConfig::class.java.getDeclaredConstructor(
                Boolean::class.java,
                Boolean::class.java,
                Long::class.java,
                Long::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            // Example: if only "config" was present, mask is 0xffffffef, so bits 5, 6 and 7 stay
            // set and effectPreUrl, effectPostUrl and filterUrl get their null defaults. Arguments
            // follow the constructor order, then the mask and the marker, and required fields
            // still throw missingProperty if absent.
            localConstructor.newInstance(
                firebaseBackend
                    ?: throw Util.missingProperty("isFirebaseBackend", "firebase_backend", reader),
                shouldFetch
                    ?: throw Util.missingProperty("shouldFetch", "should_fetch", reader),
                configTtl
                    ?: throw Util.missingProperty("configTtl", "config_ttl", reader),
                fxTtl
                    ?: throw Util.missingProperty("fxTtl", "fx_ttl", reader),
                configUrl,
                effectPreUrl,
                effectPostUrl,
                filterUrl,
                mask,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * A null value throws rather than being written as JSON null; every key is written on each
     * call, in the same order as the options list.
     */
    override fun toJson(writer: JsonWriter, value_: CreationLiteConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("firebase_backend")
        booleanAdapter.toJson(writer, value_.isFirebaseBackend)
        writer.name("should_fetch")
        booleanAdapter.toJson(writer, value_.shouldFetch)
        writer.name("config_ttl")
        longAdapter.toJson(writer, value_.configTtl)
        writer.name("fx_ttl")
        longAdapter.toJson(writer, value_.fxTtl)
        writer.name("config")
        stringAdapter.toJson(writer, value_.configUrl)
        writer.name("effect_pre_url")
        stringAdapter.toJson(writer, value_.effectPreUrl)
        writer.name("effect_post_url")
        stringAdapter.toJson(writer, value_.effectPostUrl)
        writer.name("filter_url")
        stringAdapter.toJson(writer, value_.filterUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CreationLiteConfig)"
}
