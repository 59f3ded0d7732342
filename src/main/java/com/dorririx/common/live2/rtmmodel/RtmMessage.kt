package com.dorririx.common.live2.rtmmodel

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import java.lang.reflect.Type

/**
 * A realtime message of a live stream, as the stream's views take it: its [data] and [ts], when it was sent (ms). One read
 * as a plain message (a replay's, from its JSON) is typed by its `ty`: [CommentRtm] for a comment ([COMMENT]).
 */
@JsonAdapter(RtmMessage.Deserializer::class)
abstract class RtmMessage {
    abstract val data: Any?

    var ts: Long? = null

    class Deserializer : JsonDeserializer<RtmMessage?> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): RtmMessage? {
            val obj = json.asJsonObject
            if (obj.get("ty")?.takeIf { it.isJsonPrimitive }?.asString != COMMENT) return null
            val data = obj.get("data")?.takeIf { it.isJsonObject }
                ?.let { context.deserialize<RtmCommentData>(it, RtmCommentData::class.java) }
            return CommentRtm(data).apply { ts = obj.get("ts")?.takeIf { it.isJsonPrimitive }?.asLong }
        }
    }

    companion object {
        const val COMMENT = "cm"
    }
}

/** A viewer's comment on the stream. */
class CommentRtm(override val data: RtmCommentData?) : RtmMessage()

/** A comment: who wrote it ([name]) and its [text]. */
data class RtmCommentData(val name: String?, val text: String?)
