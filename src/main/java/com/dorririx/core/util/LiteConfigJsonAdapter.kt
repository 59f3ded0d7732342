/*
 * Converts LiteConfig to and from a JSON object through Moshi. fromJson walks the object key by
 * key, matching names against a fixed options table, handing each value to a shared per-type
 * adapter and clearing one mask bit per key seen. When the object ends, a fully cleared mask calls
 * the primary constructor directly; otherwise the defaults-aware synthetic constructor is looked
 * up once by reflection and given the mask, so absent keys take their declared defaults. toJson
 * writes the same keys back in table order.
 */
package com.dorririx.core.util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LiteConfigJsonAdapter(moshi: Moshi) : JsonAdapter<LiteConfig>() {
    @Volatile
    private var constructorRef: Constructor<LiteConfig>? = null

    /**
     * Name order here fixes each key's index in fromJson's when branches and its mask bit, 1 shl
     * index; reordering one without the others misroutes values.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("enable_login_user", "mweb", "mweb_url", "telemetry", "interactions", "firebase_backend", "base_url", "palette_url", "free_flow_url", "auth_config", "creation_config")

    /**
     * One Boolean adapter serves all five Boolean properties, and stringAdapter below serves all
     * four String? ones.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isEnableForLoggedInUser")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "mWebUrl")

    private val authConfigAdapter: JsonAdapter<AuthConfig?> = moshi.adapter<AuthConfig?>(AuthConfig::class.java, emptySet(), "authConfig")

    private val creationLiteConfigAdapter: JsonAdapter<CreationLiteConfig?> = moshi.adapter<CreationLiteConfig?>(CreationLiteConfig::class.java, emptySet(), "creationConfig")

    override fun toString(): String = "GeneratedJsonAdapter(LiteConfig)"

    override fun fromJson(reader: JsonReader): LiteConfig {
        reader.beginObject()
        // The false starting values are placeholders: a Boolean whose key is absent keeps its mask
        // bit set, so the constructor path substitutes the declared default, e.g. true for
        // isEnableForLoggedInUser.
        var isEnableForLoggedInUser: Boolean? = false
        var isMWeb: Boolean? = false
        var mWebUrl: String? = null
        var isTelemetryEnabled: Boolean? = false
        var isInteractionsEnabled: Boolean? = false
        var firebaseBackend: Boolean? = false
        var baseUrl: String? = null
        var paletteUrl: String? = null
        var freeFlowUrl: String? = null
        var authConfig: AuthConfig? = null
        var creationConfig: CreationLiteConfig? = null
        // Each property read from JSON clears its bit; -2048 means all 11 were present
        var mask = -1
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not in it.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their value and leave the mask
                    // untouched.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a non-null Boolean throws, naming both the property and the
                    // JSON key.
                    isEnableForLoggedInUser = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isEnableForLoggedInUser", "enable_login_user", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    isMWeb = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isMWeb", "mweb", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    // String and object properties accept JSON null and still clear their bit, so
                    // an explicit null counts as present.
                    mWebUrl = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    isTelemetryEnabled = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isTelemetryEnabled", "telemetry", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    isInteractionsEnabled = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isInteractionsEnabled", "interactions", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    firebaseBackend = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("firebaseBackend", "firebase_backend", reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    baseUrl = stringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    paletteUrl = stringAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    freeFlowUrl = stringAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    authConfig = authConfigAdapter.fromJson(reader)
                    mask = mask and 512.inv()
                }
                10 -> {
                    creationConfig = creationLiteConfigAdapter.fromJson(reader)
                    mask = mask and 1024.inv()
                }
            }
        }
        reader.endObject()
        // -2048 has only the low 11 bits clear; e.g. JSON lacking just base_url leaves bit 64 set,
        // giving -1984, which takes the reflective path.
        if (mask == -2048) {
            return LiteConfig(
                isEnableForLoggedInUser = isEnableForLoggedInUser as Boolean,
                isMWeb = isMWeb as Boolean,
                mWebUrl = mWebUrl,
                isTelemetryEnabled = isTelemetryEnabled as Boolean,
                isInteractionsEnabled = isInteractionsEnabled as Boolean,
                firebaseBackend = firebaseBackend as Boolean,
                baseUrl = baseUrl,
                paletteUrl = paletteUrl,
                freeFlowUrl = freeFlowUrl,
                authConfig = authConfig,
                creationConfig = creationConfig
            )
        } else {
            // Kotlin's synthetic constructor takes the 11 parameters, an Int mask of which ones to
            // default, and a DefaultConstructorMarker, for which newInstance passes null.
            val constructorRef = constructorRef ?: LiteConfig::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                AuthConfig::class.java,
                CreationLiteConfig::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Mask bits still set make the constructor ignore the passed placeholder and use the
            // property's default; e.g. JSON with only "mweb" gives mask -3, so every property but
            // isMWeb is defaulted.
            return constructorRef.newInstance(
                isEnableForLoggedInUser,
                isMWeb,
                mWebUrl,
                isTelemetryEnabled,
                isInteractionsEnabled,
                firebaseBackend,
                baseUrl,
                paletteUrl,
                freeFlowUrl,
                authConfig,
                creationConfig,
                mask,
                null
            )
        }
    }

    /**
     * Writes all eleven keys every time, in options order, whatever their values; null values are
     * passed to the nullable adapters as they are.
     */
    override fun toJson(writer: JsonWriter, value_: LiteConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enable_login_user")
        booleanAdapter.toJson(writer, value_.isEnableForLoggedInUser)
        writer.name("mweb")
        booleanAdapter.toJson(writer, value_.isMWeb)
        writer.name("mweb_url")
        stringAdapter.toJson(writer, value_.mWebUrl)
        writer.name("telemetry")
        booleanAdapter.toJson(writer, value_.isTelemetryEnabled)
        writer.name("interactions")
        booleanAdapter.toJson(writer, value_.isInteractionsEnabled)
        writer.name("firebase_backend")
        booleanAdapter.toJson(writer, value_.firebaseBackend)
        writer.name("base_url")
        stringAdapter.toJson(writer, value_.baseUrl)
        writer.name("palette_url")
        stringAdapter.toJson(writer, value_.paletteUrl)
        writer.name("free_flow_url")
        stringAdapter.toJson(writer, value_.freeFlowUrl)
        writer.name("auth_config")
        authConfigAdapter.toJson(writer, value_.authConfig)
        writer.name("creation_config")
        creationLiteConfigAdapter.toJson(writer, value_.creationConfig)
        writer.endObject()
    }
}
