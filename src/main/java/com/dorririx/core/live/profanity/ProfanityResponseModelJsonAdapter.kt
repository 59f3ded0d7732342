/*
 * Moshi adapter for ProfanityResponseModel that reads and writes the two JSON keys data and gsc.
 * Each field is read or written by a delegate adapter requested from the given Moshi. Keys that
 * are missing leave their field null, and unknown keys are ignored. When writing, both keys are
 * always output.
 */
package com.dorririx.core.live.profanity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Objects

class ProfanityResponseModelJsonAdapter(moshi: Moshi) : JsonAdapter<ProfanityResponseModel>() {


    /**
     * The index of each name here must match the branches in fromJson: 0 is data and 1 is gsc.
     */
    private val options = JsonReader.Options.of("data", "gsc")
    private val stopWordDataAdapter = moshi.adapter<StopWordData?>(StopWordData::class.java, emptySet(), "data")
    private val gscAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "gsc")

    override fun fromJson(reader: JsonReader): ProfanityResponseModel {
        var data: StopWordData? = null
        var gsc: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any other key, whose name and value are then skipped. For
            // example, {"gsc":600,"x":1} gives data null and gsc 600.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> data = stopWordDataAdapter.fromJson(reader)
                1 -> gsc = gscAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ProfanityResponseModel(data, gsc)
    }

    override fun toJson(writer: JsonWriter, value: ProfanityResponseModel?) {
        // A null value throws a NullPointerException with this message, before anything is
        // written.
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("data")
        stopWordDataAdapter.toJson(writer, value!!.data)

        writer.name("gsc")
        gscAdapter.toJson(writer, value.gsc)
        writer.endObject()
    }

    override fun toString(): kotlin.String {
        return "GeneratedJsonAdapter(ProfanityResponseModel)"
    }
}
