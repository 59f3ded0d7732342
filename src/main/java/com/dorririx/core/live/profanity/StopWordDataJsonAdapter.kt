/*
 * Reads and writes StopWordData as a JSON object with a single stopWords field, and hands the
 * array itself to Moshi's list-of-strings adapter; other keys are ignored on read.
 */
package com.dorririx.core.live.profanity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class StopWordDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StopWordData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("stopWords")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "stopWords")

  override fun fromJson(reader: JsonReader): StopWordData {
    var stopWords: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for stopWords and -1 for any other key, and a missing or null
      // stopWords leaves the field null.
      when (reader.selectName(options)) {
        0 -> stopWords = nullableListOfStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StopWordData(
        stopWords = stopWords
    )
  }

  override fun toJson(writer: JsonWriter, value_: StopWordData?) {
    if (value_ == null) {
      // Null objects are refused here, and wrapping the adapter with nullSafe() handles them
      // instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("stopWords")
    // A null list is passed on as null to the list adapter.
    nullableListOfStringAdapter.toJson(writer, value_.stopWords)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(StopWordData)"
}
