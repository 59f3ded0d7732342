/*
 * Keeps a JSON field as raw text: reading parses whatever value comes next and re-serializes it,
 * and writing emits the string unquoted as JSON.
 */
package glance.internal.sdk.commons.util

import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class RawJsonAdapter : TypeAdapter<String>() {
  override fun read(reader: JsonReader): String = JsonParser.parseReader(reader).toString()

  override fun write(writer: JsonWriter?, value: String?) {
    writer?.jsonValue(value)
  }
}
