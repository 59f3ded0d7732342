/*
 * Gson fills these message classes from realtime JSON, through their `@SerializedName` keys. Each
 * message pairs the common sender, id and timestamp fields with a payload class of its own kind.
 * The payload classes follow the messages. Every message writes itself through the shared
 * `writeMessage`, and each payload writes its own fields in the middle of that sequence. The
 * default `ty` on each message applies only when Kotlin code builds the message and leaves `ty`
 * out; a deserialized message takes `ty` from the JSON.
 */
package com.dorririx.core.live.data.rtmmodel

import android.os.Parcel
import com.google.gson.annotations.SerializedName

// The realtime messages that RtmMessageTypedDeserializer makes by their "ty" and that have no file of their own. Each is
// parcelled as the others: cbUid, cbRole, data, id, ts, ty.

private fun RtmMessage.writeMessage(dest: Parcel, flags: Int) {
    // The order below is the whole parcel layout, so any reader must take the fields back in
    // exactly this order.
    dest.writeString(cbUid)
    // A nullable number goes in as a presence flag followed by the value. A null role writes the
    // single int 0, and a role of 3 writes 1 and then 3.
    cbRole.writeToParcel(dest)
    // The payload sits between fixed fields and its length depends on its type. A reader must
    // consume it fully before it reads `id`.
    data.writeToParcel(dest, flags)
    dest.writeString(id)
    // This uses the same flag-then-value form as the role, but the value is written as a long.
    ts.writeToParcel(dest)
    dest.writeString(ty)
}

/** The host switched off a stream's comments ("ks"); [TargetRtmData.targetId] is the stream. */
data class KillStreamCommentRtm(
    @SerializedName("cb_uid") override val cbUid: String?,
    @SerializedName("cb_role") override val cbRole: Int?,
    @SerializedName("data") override val data: TargetRtmData,
    @SerializedName("id") override val id: String?,
    @SerializedName("ts") override val ts: Long?,
    @SerializedName("ty") override val ty: String? = "ks",
) : RtmMessage() {
    /**
     * None of these messages holds a file descriptor, so every one reports 0.
     */
    override fun describeContents() = 0
    /**
     * This delegates to `writeMessage`. `KillStreamCommentRtm`, `MuteRtm` and the other messages
     * below share one identical layout and differ only in their payload.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = writeMessage(dest, flags)
}

/** A guest's microphone or camera muted by the host ("mcmu"); [TargetRtmData.targetId] is the guest. */
data class MuteRtm(
    @SerializedName("cb_uid") override val cbUid: String?,
    @SerializedName("cb_role") override val cbRole: Int?,
    @SerializedName("data") override val data: TargetRtmData,
    @SerializedName("id") override val id: String?,
    @SerializedName("ts") override val ts: Long?,
    @SerializedName("ty") override val ty: String? = "mcmu",
) : RtmMessage() {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = writeMessage(dest, flags)
}

/** One comment taken off the list ("dc"). */
data class DeleteCommentRtm(
    @SerializedName("cb_uid") override val cbUid: String?,
    @SerializedName("cb_role") override val cbRole: Int?,
    @SerializedName("data") override val data: DeleteCommentRtmData,
    @SerializedName("id") override val id: String?,
    @SerializedName("ts") override val ts: Long?,
    @SerializedName("ty") override val ty: String? = "dc",
) : RtmMessage() {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = writeMessage(dest, flags)
}

/** A blocked user's comments taken off the list ("ub"). */
data class UserBlockRtm(
    @SerializedName("cb_uid") override val cbUid: String?,
    @SerializedName("cb_role") override val cbRole: Int?,
    @SerializedName("data") override val data: UserBlockRtmData,
    @SerializedName("id") override val id: String?,
    @SerializedName("ts") override val ts: Long?,
    @SerializedName("ty") override val ty: String? = "ub",
) : RtmMessage() {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = writeMessage(dest, flags)
}

/** A kicked user's comments taken off the list ("uk"). */
data class UserKickedRtm(
    @SerializedName("cb_uid") override val cbUid: String?,
    @SerializedName("cb_role") override val cbRole: Int?,
    @SerializedName("data") override val data: UserKickedRtmData,
    @SerializedName("id") override val id: String?,
    @SerializedName("ts") override val ts: Long?,
    @SerializedName("ty") override val ty: String? = "uk",
) : RtmMessage() {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = writeMessage(dest, flags)
}

/** A viewer left the stream ("ul"): who, as for a join. */
data class UserLeftRtm(
    @SerializedName("cb_uid") override val cbUid: String?,
    @SerializedName("cb_role") override val cbRole: Int?,
    @SerializedName("data") override val data: UserJoinedRtmData,
    @SerializedName("id") override val id: String?,
    @SerializedName("ts") override val ts: Long?,
    @SerializedName("ty") override val ty: String? = "ul",
) : RtmMessage() {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = writeMessage(dest, flags)
}

/** The stream's top fans board ("tf"). */
data class TopFanRtm(
    @SerializedName("cb_uid") override val cbUid: String?,
    @SerializedName("cb_role") override val cbRole: Int?,
    @SerializedName("data") override val data: TopFanRtmData,
    @SerializedName("id") override val id: String?,
    @SerializedName("ts") override val ts: Long?,
    @SerializedName("ty") override val ty: String? = "tf",
) : RtmMessage() {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = writeMessage(dest, flags)
}

/** How many watch the stream ("lc"). */
data class LiveCountRtm(
    @SerializedName("cb_uid") override val cbUid: String?,
    @SerializedName("cb_role") override val cbRole: Int?,
    @SerializedName("data") override val data: LiveCountRtmData,
    @SerializedName("id") override val id: String?,
    @SerializedName("ts") override val ts: Long?,
    @SerializedName("ty") override val ty: String? = "lc",
) : RtmMessage() {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = writeMessage(dest, flags)
}

/** The host's poll ("pm"). */
data class PollRtm(
    @SerializedName("cb_uid") override val cbUid: String?,
    @SerializedName("cb_role") override val cbRole: Int?,
    @SerializedName("data") override val data: PollRtmData,
    @SerializedName("id") override val id: String?,
    @SerializedName("ts") override val ts: Long?,
    @SerializedName("ty") override val ty: String? = "pm",
) : RtmMessage() {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = writeMessage(dest, flags)
}

/** The host's answer to a viewer's question ("amars"), naming the question it answers. */
data class AmaResponseRtm(
    @SerializedName("cb_uid") override val cbUid: String?,
    @SerializedName("cb_role") override val cbRole: Int?,
    @SerializedName("data") override val data: AmaResponseRtmData,
    @SerializedName("id") override val id: String?,
    @SerializedName("ts") override val ts: Long?,
    @SerializedName("ty") override val ty: String? = "amars",
) : RtmMessage() {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = writeMessage(dest, flags)
}

/** A viewer's action on the stream ("la"), such as a like ([LikeActionRtmData]). */
data class LiveActionRtm(
    @SerializedName("cb_uid") override val cbUid: String?,
    @SerializedName("cb_role") override val cbRole: Int?,
    @SerializedName("data") override val data: LiveActionRtmData,
    @SerializedName("id") override val id: String? = null,
    @SerializedName("ts") override val ts: Long?,
    @SerializedName("ty") override val ty: String? = "la",
) : RtmMessage() {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = writeMessage(dest, flags)
}

/** The host's linked action ("lla"): a link (such as "create:/av#create") and its parameters. */
data class LiveLinkedActionRTM(
    @SerializedName("cb_uid") override val cbUid: String?,
    @SerializedName("cb_role") override val cbRole: Int?,
    @SerializedName("data") override val data: LinkedActionRtmData,
    @SerializedName("id") override val id: String?,
    @SerializedName("ts") override val ts: Long?,
    @SerializedName("ty") override val ty: String? = "lla",
) : RtmMessage() {
    /**
     * This returns the same object as `data`, typed as `LinkedActionRtmData`.
     */
    fun getLinkedActionData() = data
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = writeMessage(dest, flags)
}

/** The stream or user a message is about. */
class TargetRtmData(@SerializedName("t_id") override val targetId: String?) : BaseRtmData(), TargetIdHolder {
    /**
     * `TargetRtmData` is shared by `KillStreamCommentRtm` and `MuteRtm`; only the meaning of the
     * id differs.
     */
    override fun describeContents() = 0
    /**
     * The parcel holds just the target id string, so a null id is written as a null string and has
     * no flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(targetId)
}

/**
 * This payload is marked `RtmPayload`, unlike the target and action payloads.
 */
class LiveCountRtmData(@SerializedName("count") val count: Long?) : BaseRtmData(), RtmPayload {
    override fun describeContents() = 0
    /**
     * The count goes in as a presence flag followed by a long, so a null count takes one int and a
     * count of 42 takes an int and a long.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = count.writeToParcel(dest)
}

/**
 * `id` here is the poll's own id, separate from the enclosing message's `id`.
 */
class PollRtmData(@SerializedName("id") val id: String?, @SerializedName("question") val question: String?) : BaseRtmData(), RtmPayload {
    override fun describeContents() = 0
    /**
     * The poll id and question are written as two strings, id first.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(question)
    }
}

/** The answer ([commentData]) to the question [targetId]. */
class AmaResponseRtmData(
    @SerializedName("t_id") override val targetId: String?,
    @SerializedName("comment_data") val commentData: CommentData?,
) : BaseRtmData(), TargetIdHolder.Ama {
    /**
     * Through `TargetIdHolder.Ama` the target id names the question being answered, not a stream.
     */
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(targetId)
        // `commentData` goes in with a presence flag, so a missing answer writes only 0 and a
        // present one writes 1 followed by its own fields.
        commentData.writeDataToParcel(dest)
    }
}

/**
 * The class is open so that fixed actions such as `LikeActionRtmData` can be singletons of it.
 */
open class LiveActionRtmData(@SerializedName("action") val action: String?) : BaseRtmData() {
    override fun describeContents() = 0
    /**
     * Only the action string is written. A `LikeActionRtmData` therefore parcels as the string
     * "like", exactly like any `LiveActionRtmData` whose action is "like".
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(action)
}

/** A like (a heart reaction). */
object LikeActionRtmData : LiveActionRtmData("like")

/**
 * The link and params are private and reached only through the two getters below.
 */
class LinkedActionRtmData(
    @SerializedName("link") private val linkUrl: String?,
    @SerializedName("params") private val params: HashMap<String, String>?,
) : BaseRtmData() {
    fun getLinkUrl() = linkUrl
    fun getParams() = params
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(linkUrl)
        // The map goes in after the link, so a reader must take the link string first.
        dest.writeMap(params)
    }
}
