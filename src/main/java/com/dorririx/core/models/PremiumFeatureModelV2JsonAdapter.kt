/*
 * Converts PremiumFeatureModelV2 to and from JSON with Moshi. All six fields are required:
 * fromJson stores each recognised key in a nullable local, and throws if a key holds JSON null.
 * After the object closes it throws on the first key still missing, then calls the primary
 * constructor.
 */
package com.dorririx.core.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PremiumFeatureModelV2JsonAdapter(moshi: Moshi) : JsonAdapter<PremiumFeatureModelV2>() {

    /**
     * The indices 0 to 5 that selectName returns follow this order, and the when branches in
     * fromJson rely on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("type", "uiType", "desc", "displayText", "rbc", "buttonKey"))

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "type")

    /**
     * Integer.TYPE asks Moshi for the primitive int adapter, matching the non-null Int rbc
     * property.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Integer.TYPE, emptySet(), "rbc")


    /**
     * Keys are written in declaration order; rbc is boxed with Integer.valueOf because the adapter
     * is typed to the boxed Int.
     */
    override fun toJson(writer: JsonWriter, value_: PremiumFeatureModelV2?) {
        if (value_ == null) {
            throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        this.stringAdapter.toJson(writer, value_.type)
        writer.name("uiType")
        this.stringAdapter.toJson(writer, value_.uiType)
        writer.name("desc")
        this.stringAdapter.toJson(writer, value_.description)
        writer.name("displayText")
        this.stringAdapter.toJson(writer, value_.displayText)
        writer.name("rbc")
        this.intAdapter.toJson(writer, Integer.valueOf(value_.rbc))
        writer.name("buttonKey")
        this.stringAdapter.toJson(writer, value_.buttonKey)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(49)
        sb.append("GeneratedJsonAdapter(")
        sb.append("PremiumFeatureModelV2")
        sb.append(')')
        return sb.toString()
    }

    /**
     * Unknown keys are skipped, and a repeated key keeps its last value. Each branch rejects an
     * explicit null immediately, so after the loop a null local can only mean the key never
     * appeared.
     */
    override fun fromJson(reader: JsonReader): PremiumFeatureModelV2 {
        reader.beginObject()
        var type: String? = null
        var uiType: String? = null
        var description: String? = null
        var displayText: String? = null
        var rbc: Int? = null
        var buttonKey: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // selectName returned -1 without reading the unrecognised name, so both the
                    // name and its value are discarded here.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = this.stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                1 -> {
                    uiType = this.stringAdapter.fromJson(reader)
                    if (uiType == null) {
                        throw Util.unexpectedNull("uiType", "uiType", reader)
                    }
                }
                2 -> {
                    description = this.stringAdapter.fromJson(reader)
                    if (description == null) {
                        // Error helpers take the Kotlin property name first and the JSON key
                        // second, which is why description and desc differ here.
                        throw Util.unexpectedNull("description", "desc", reader)
                    }
                }
                3 -> {
                    displayText = this.stringAdapter.fromJson(reader)
                    if (displayText == null) {
                        throw Util.unexpectedNull("displayText", "displayText", reader)
                    }
                }
                4 -> {
                    rbc = this.intAdapter.fromJson(reader)
                    if (rbc == null) {
                        throw Util.unexpectedNull("rbc", "rbc", reader)
                    }
                }
                5 -> {
                    buttonKey = this.stringAdapter.fromJson(reader)
                    if (buttonKey == null) {
                        throw Util.unexpectedNull("buttonKey", "buttonKey", reader)
                    }
                }
            }
        }
        reader.endObject()
        // The nested checks run in declaration order. For example, JSON with only "rbc" and
        // "buttonKey" fails on type, the first missing key, before the others are checked.
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        } else {
            if (uiType == null) {
                throw Util.missingProperty("uiType", "uiType", reader)
            } else {
                if (description == null) {
                    throw Util.missingProperty("description", "desc", reader)
                } else {
                    if (displayText == null) {
                        throw Util.missingProperty("displayText", "displayText", reader)
                    } else {
                        if (rbc == null) {
                            throw Util.missingProperty("rbc", "rbc", reader)
                        } else {
                            // Copies the value already checked for null into a local, to pass it
                            // as the non-null Int parameter.
                            val intValue = rbc
                            if (buttonKey == null) {
                                throw Util.missingProperty("buttonKey", "buttonKey", reader)
                            } else {
                                return PremiumFeatureModelV2(type, uiType, description, displayText, intValue, buttonKey)
                            }
                        }
                    }
                }
            }
        }
    }
}
