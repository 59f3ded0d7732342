/*
 * Converts between ViewCountResponseData and a JSON object whose only read key is "vwct", using
 * Moshi. fromJson walks the object's keys, reads "vwct" through a Long adapter, skips every other
 * key, and records in a bit mask whether "vwct" was present. It then builds the result either with
 * the plain constructor or with Kotlin's synthetic defaults constructor, found by reflection once
 * and cached in constructorRef. toJson always writes the one "vwct" field back.
 */
package com.dorririx.core.live.data.remoteModels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ViewCountResponseDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<ViewCountResponseData>() {
    /**
     * Index 0 of these options is "vwct"; selectName returns -1 for any other key name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("vwct")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "count")
    @Volatile
    private var constructorRef: Constructor<ViewCountResponseData>? = null

    override fun fromJson(reader: JsonReader): ViewCountResponseData {
        var count: Long? = 0L
        // All bits start set; a cleared bit marks a parameter read from JSON, so after "vwct" is
        // read mask0 is -1 and ~1, which is -2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here is rejected with an error naming both the property and the
                    // key, rather than stored.
                    count = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "vwct", reader)
                    mask0 = mask0 and 0x01.inv()
                }
            }
        }
        reader.endObject()
        // Every field was read: call the constructor directly, otherwise let the defaults constructor fill the gaps.
        return if (mask0 == 0x01.inv()) {
            ViewCountResponseData(count!!)
        } else {
            // The parameter list is the Long, the Int mask and Moshi's marker type, which matches
            // Kotlin's synthetic defaults constructor; the lookup is cached so reflection runs at
            // most once per adapter, or a few times if threads race.
            val ctor = constructorRef ?: ViewCountResponseData::class.java.getDeclaredConstructor(
                Long::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // Here mask0 is still -1, so bit 0 is set and the constructor uses count's declared
            // default instead of the 0L passed in.
            ctor.newInstance(count, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ViewCountResponseData?) {
        // Nullable values must go through a nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vwct")
        longAdapter.toJson(writer, value.count)
        writer.endObject()
    }

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("ViewCountResponseData").append(')')
    }
}
