/*
 * Reads and writes AuthConfig as a JSON object with the keys auth_url, firebase_backend and ttl,
 * using Moshi's streaming reader and writer. fromJson walks the object key by key and records in a
 * bit mask which defaulted fields were present. It then calls either the primary constructor or
 * the Kotlin default-argument constructor, which it finds by reflection and caches in
 * constructorRef. toJson writes the three keys in a fixed order.
 */
package com.dorririx.core.util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthConfig>() {

    /**
     * selectName returns the index of a matching key in this list, or -1 for any other key, and
     * the when below branches on that index.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("auth_url", "firebase_backend", "ttl")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "authUrl"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(), "firebaseBackend"
    )

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.java, emptySet(), "ttl"
    )

    @Volatile
    var constructorRef: Constructor<AuthConfig>? = null



    override fun fromJson(reader: JsonReader): AuthConfig {
        // Each set bit marks a defaulted parameter not yet read: bit 0 is authUrl and bit 1 is
        // firebaseBackend, so starting at -1 means both are missing.
        var mask0 = -1
        var authUrl: String? = null
        var firebaseBackend: Boolean = false
        var ttl: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {

                    // A JSON null is accepted here because authUrl is nullable, and it still
                    // counts as present in the mask.
                    authUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    firebaseBackend = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "firebaseBackend", "firebase_backend", reader
                    )
                    mask0 = mask0 and (0xfffffffd.toInt())
                }
                2 -> {
                    // ttl has no default, so a JSON null is rejected here and an absent key is
                    // rejected after the loop.
                    ttl = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "ttl", "ttl", reader
                    )
                }
            }
        }
        reader.endObject()
        // Clearing both bits from -1 gives 0xfffffffc, which means every defaulted field was read.
        if (mask0 == (0xfffffffc.toInt())) {
            // Every parameter with a default value was read, so the primary constructor is used.
            return AuthConfig(
                authUrl,
                firebaseBackend,
                ttl ?: throw Util.missingProperty("ttl", "ttl", reader)
            )
        }

        // Some defaulted parameters are missing, so the synthetic constructor that fills in
        // defaults according to the mask is used.
        val localConstructor = constructorRef ?: AuthConfig::class.java.getDeclaredConstructor(
            String::class.java,
            Boolean::class.java,
            Long::class.java,
            Integer.TYPE,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // For example, with only ttl present mask0 stays -1, so both defaults apply, giving a null
        // authUrl and a false firebaseBackend; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            authUrl,
            firebaseBackend,
            ttl ?: throw Util.missingProperty("ttl", "ttl", reader),
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: AuthConfig?) {
        // A null AuthConfig is not written as JSON null; the call fails unless the adapter is
        // wrapped with nullSafe.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("auth_url")
        stringAdapter.toJson(writer, value.authUrl)
        writer.name("firebase_backend")
        booleanAdapter.toJson(writer, value.firebaseBackend)
        writer.name("ttl")
        longAdapter.toJson(writer, value.ttl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AuthConfig)"
}
