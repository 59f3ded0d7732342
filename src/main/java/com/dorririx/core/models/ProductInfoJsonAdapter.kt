/*
 * Moshi adapter for ProductInfo, a class with a single list property. toJson writes the list under
 * "premiumButtonData", and fromJson reads it back onto a newly built ProductInfo.
 */
package com.dorririx.core.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProductInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ProductInfo>() {

    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("premiumButtonData"))

    /**
     * Built from a parameterized List type, so Moshi looks up an element adapter for
     * PremiumFeatureButtonMeta and uses it for each entry.
     */
    private val listAdapter: JsonAdapter<MutableList<PremiumFeatureButtonMeta>> = moshi.adapter<MutableList<PremiumFeatureButtonMeta>>(Types.newParameterizedType(List::class.java, PremiumFeatureButtonMeta::class.java), emptySet(), "premiumButtonAttached")


    override fun toJson(writer: JsonWriter, value_: ProductInfo?) {
        if (value_ == null) {
            throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("premiumButtonData")
        this.listAdapter.toJson(writer, value_.premiumButtonAttached)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(49)
        sb.append("GeneratedJsonAdapter(")
        sb.append("ProductInfo")
        sb.append(')')
        return sb.toString()
    }

    /**
     * An explicit null list fails at once with unexpectedNull. An absent key is not an error: the
     * result keeps the empty list its initializer created.
     */
    override fun fromJson(reader: JsonReader): ProductInfo {
        reader.beginObject()
        var premiumButtonAttached: MutableList<PremiumFeatureButtonMeta>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    premiumButtonAttached = this.listAdapter.fromJson(reader)
                    if (premiumButtonAttached == null) {
                        throw Util.unexpectedNull("premiumButtonAttached", "premiumButtonData", reader)
                    }
                }
            }
        }
        reader.endObject()
        // ProductInfo has no constructor parameters, so it is built first and the decoded list is
        // assigned to its var property afterwards.
        val result = ProductInfo()

        result.premiumButtonAttached = if (premiumButtonAttached == null) result.premiumButtonAttached else premiumButtonAttached
        return result
    }
}
