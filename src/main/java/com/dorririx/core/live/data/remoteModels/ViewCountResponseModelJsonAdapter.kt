/*
 * Converts between ViewCountResponseModel and a JSON object with "data" and "gsc" keys, using
 * Moshi. fromJson reads "data" through the nested ViewCountResponseData adapter and "gsc" through
 * a nullable Int adapter, and skips unknown keys. Only "data" has a default, so only its presence
 * is tracked in a one-bit mask that picks either the plain constructor or a cached reflected
 * defaults constructor. toJson always writes both keys, including nulls.
 */
package com.dorririx.core.live.data.remoteModels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ViewCountResponseModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<ViewCountResponseModel>() {
    /**
     * Index 0 is "data" and index 1 is "gsc"; selectName returns -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "gsc")
    private val dataAdapter: JsonAdapter<ViewCountResponseData?> =
        moshi.adapter(ViewCountResponseData::class.java, emptySet(), "data")
    private val gscAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "gsc")
    @Volatile
    private var constructorRef: Constructor<ViewCountResponseModel>? = null

    override fun fromJson(reader: JsonReader): ViewCountResponseModel {
        var data: ViewCountResponseData? = null
        var gsc: Int? = null
        // Bit 0 stands for data; it stays set only when the "data" key is absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is accepted and still clears the bit, so an explicit null and a
                    // missing key take different constructors but both end as null.
                    data = dataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x01.inv()
                }
                // gsc has no default, so it needs no mask bit; when the key is missing, the value
                // passed stays null.
                1 -> gsc = gscAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // "data" was read: call the constructor directly, otherwise let the defaults constructor supply it.
        return if (mask0 == 0x01.inv()) {
            ViewCountResponseModel(data, gsc)
        } else {
            // Parameters are data, gsc as a boxed Integer, the Int mask and Moshi's marker,
            // matching the synthetic defaults constructor; the result is cached in the volatile
            // constructorRef.
            val ctor: Constructor<ViewCountResponseModel> = constructorRef ?:
            ViewCountResponseModel::class.java.getDeclaredConstructor(
                ViewCountResponseData::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            // With bit 0 set, data takes its declared default of null, while gsc is passed as
            // read.
            ctor.newInstance(data, gsc, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ViewCountResponseModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        // Nested data is written by its own adapter, so its null handling is decided there.
        dataAdapter.toJson(writer, value.data)
        writer.name("gsc")
        gscAdapter.toJson(writer, value.gsc)
        writer.endObject()
    }

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("ViewCountResponseModel").append(')')
    }
}
