/*
 * Reads and writes PremiumFeatureButtonMeta with Moshi, mapping twelve JSON keys to constructor
 * parameters; the key "img" fills imgLink and "localImgPath" fills localImagePath. fromJson
 * collects each field into a local variable. If defaultArticle was present, it calls the
 * constructor directly. Otherwise it passes the values and a bit mask to a defaults-aware
 * constructor, found by reflection and cached in constructorRef. link, ty and uiType are required:
 * an explicit JSON null fails as soon as it is read, and a missing key fails after the object
 * closes.
 */
package com.dorririx.core.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PremiumFeatureButtonMetaJsonAdapter(moshi: Moshi) : JsonAdapter<PremiumFeatureButtonMeta>() {

    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("price", "discountedPrice", "title", "link", "img", "uploadSrc", "ty",
            "cf", "uiType", "localImgPath", "displayText", "defaultArticle"))

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter<Float>(Float::class.javaObjectType, emptySet(), "price")

    /**
     * nullableStringAdapter and stringAdapter ask Moshi for the same String type; required and
     * optional fields differ only in the null checks that fromJson applies.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "title")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "link")

    private val nullableIntAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "cf")

    /**
     * Looked up with the primitive boolean type, to match the primitive Boolean parameter in the
     * reflective constructor signature.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "defaultArticle")


    /**
     * Writes all twelve keys in a fixed order, passing nullable fields through as null; a null
     * value_ is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: PremiumFeatureButtonMeta?) {
        if (value_ == null) {
            throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("price")
        this.floatAdapter.toJson(writer, value_.price)
        writer.name("discountedPrice")
        this.floatAdapter.toJson(writer, value_.discountedPrice)
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value_.title)
        writer.name("link")
        this.stringAdapter.toJson(writer, value_.link)
        writer.name("img")
        this.nullableStringAdapter.toJson(writer, value_.imgLink)
        writer.name("uploadSrc")
        this.nullableStringAdapter.toJson(writer, value_.uploadSrc)
        writer.name("ty")
        this.stringAdapter.toJson(writer, value_.ty)
        writer.name("cf")
        this.nullableIntAdapter.toJson(writer, value_.cf)
        writer.name("uiType")
        this.stringAdapter.toJson(writer, value_.uiType)
        writer.name("localImgPath")
        this.nullableStringAdapter.toJson(writer, value_.localImagePath)
        writer.name("displayText")
        this.nullableStringAdapter.toJson(writer, value_.displayText)
        writer.name("defaultArticle")
        this.booleanAdapter.toJson(writer, value_.defaultArticle)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(49)
        sb.append("GeneratedJsonAdapter(")
        sb.append("PremiumFeatureButtonMeta")
        sb.append(')')
        return sb.toString()
    }

    @Volatile
    var constructorRef: Constructor<PremiumFeatureButtonMeta>? = null

    override fun fromJson(reader: JsonReader): PremiumFeatureButtonMeta {
        // Bit mask of parameters still waiting for defaults, in the Kotlin default-argument mask
        // format; -1 has every bit set, so at the start every parameter counts as unset.
        var index = -1

        // This placeholder is not used when the key is present; when the key is absent, bit 11
        // stays set and the constructor uses its own default instead.
        var defaultArticle: Boolean? = false

        reader.beginObject()
        var price: Float? = null

        var discountedPrice: Float? = null

        var title: String? = null

        var link: String? = null

        var img: String? = null

        var uploadSrc: String? = null

        var ty: String? = null

        var cf: Int? = null

        var uiType: String? = null

        var localImgPath: String? = null

        var displayText: String? = null
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options and leaves that name unread, so the
            // -1 branch must skip both the name and its value. A repeated key overwrites the
            // earlier value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> price = this.floatAdapter.fromJson(reader)
                1 -> discountedPrice = this.floatAdapter.fromJson(reader)
                2 -> title = this.nullableStringAdapter.fromJson(reader)
                // A present but null link fails here with unexpectedNull, while an absent link is
                // caught after the loop with missingProperty.
                3 -> {
                    link = this.stringAdapter.fromJson(reader)
                    if (link == null) {
                        throw Util.unexpectedNull("link", "link", reader)
                    }
                }
                4 -> img = this.nullableStringAdapter.fromJson(reader)
                5 -> uploadSrc = this.nullableStringAdapter.fromJson(reader)
                6 -> {
                    ty = this.stringAdapter.fromJson(reader)
                    if (ty == null) {
                        throw Util.unexpectedNull("ty", "ty", reader)
                    }
                }
                7 -> cf = this.nullableIntAdapter.fromJson(reader)
                8 -> {
                    uiType = this.stringAdapter.fromJson(reader)
                    if (uiType == null) {
                        throw Util.unexpectedNull("uiType", "uiType", reader)
                    }
                }
                9 -> localImgPath = this.nullableStringAdapter.fromJson(reader)
                10 -> displayText = this.nullableStringAdapter.fromJson(reader)
                // defaultArticle is parameter 11, so its mask bit is 2048; -1 and -2049 gives
                // -2049, which is every bit set except bit 11.
                11 -> {
                    defaultArticle = this.booleanAdapter.fromJson(reader)
                    if (defaultArticle == null) {
                        throw Util.unexpectedNull("defaultArticle", "defaultArticle", reader)
                    }
                    // clear the default-value bit of defaultArticle
                    index = index and -2049
                }
            }
        }
        reader.endObject()
        // -2049 means defaultArticle was supplied, so the ordinary constructor is called and any
        // absent nullable field is passed as null.
        if (index == -2049) {
            if (link == null) {
                throw Util.missingProperty("link", "link", reader)
            } else {
                if (ty == null) {
                    throw Util.missingProperty("ty", "ty", reader)
                } else {
                    if (uiType == null) {
                        throw Util.missingProperty("uiType", "uiType", reader)
                    } else {
                        // defaultArticle is non-null here, because the mask only reaches -2049
                        // through branch 11, which throws on null.
                        return PremiumFeatureButtonMeta(price, discountedPrice, title, link, img, uploadSrc, ty, cf, uiType, localImgPath, displayText, defaultArticle!!)
                    }
                }
            }
        } else {
            // defaults still needed: go through the synthetic constructor with the bit mask
            var localConstructorRef = this.constructorRef
            if (localConstructorRef == null) {
                // The signature is the twelve declared parameter types, then an Int for the mask,
                // then the marker type for the defaults constructor; it must match that
                // constructor exactly, or the lookup throws.
                localConstructorRef = PremiumFeatureButtonMeta::class.java.getDeclaredConstructor(Float::class.javaObjectType, Float::class.javaObjectType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaObjectType, String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType!!, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructorRef
            }

            val localConstructor = localConstructorRef

            // Fourteen slots: twelve field values, then the mask at 12, then the marker at 13.
            var tmpArray = arrayOfNulls<Any>(14)

            tmpArray[0] = price

            tmpArray[1] = discountedPrice

            tmpArray[2] = title

            // Required fields are checked in the same order as on the direct path, so the first
            // missing one in the order link, ty, uiType is the one reported.
            if (link == null) {
                throw Util.missingProperty("link", "link", reader)
            } else {
                tmpArray[3] = link

                tmpArray[4] = img

                tmpArray[5] = uploadSrc

                if (ty == null) {
                    throw Util.missingProperty("ty", "ty", reader)
                } else {
                    tmpArray[6] = ty

                    tmpArray[7] = cf

                    if (uiType == null) {
                        throw Util.missingProperty("uiType", "uiType", reader)
                    } else {
                        tmpArray[8] = uiType

                        tmpArray[9] = localImgPath

                        tmpArray[10] = displayText

                        tmpArray[11] = defaultArticle

                        // With defaultArticle absent the mask is still -1, so the constructor
                        // substitutes its declared defaults for every parameter that has one.
                        tmpArray[12] = index

                        // The marker argument is passed as null; it only selects the defaults
                        // constructor signature.
                        tmpArray[13] = null
                        return localConstructor.newInstance(*tmpArray)
                    }
                }
            }

        }
    }
}
