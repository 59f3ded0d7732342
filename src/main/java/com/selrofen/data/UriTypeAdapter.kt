/*
 * Lets Gson store Uri values as strings and rebuild them with Uri.parse.
 */
package com.selrofen.data

import android.net.Uri
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class UriTypeAdapter : TypeAdapter<Uri?>() {
    override fun write(out: JsonWriter, value: Uri?) {
        out.value(value.toString())
    }

    override fun read(reader: JsonReader): Uri {
        return Uri.parse(reader.nextString())
    }
}
