/*
 * Turns raw JSON into a concrete RtmMessage subclass, or into null when the type is unknown or the
 * message is filtered out. The type key is read from "ty", then "type", then "mdTy". A numeric
 * type is matched through LiveMessageType and a new message is built from the parsed payload. A
 * string type picks the subclass that Gson fills directly. After this dispatch, a missing
 * moderation status is filled from the message's own default when the live moderation feature is
 * on.
 */
package com.dorririx.core.live.data.rtmmodel

import android.net.Uri
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.dorririx.core.feature_registry.di.FeatureRegistriesComponent
import com.dorririx.core.feature_registry.di.FeatureRegistriesComponentHolder
import com.dorririx.core.live.data.creatorcontrol.AvCreatedLiveAction
import com.dorririx.core.live.data.creatorcontrol.CreateFxAction
import com.dorririx.core.live.data.creatorcontrol.DeleteLiveAction
import com.dorririx.core.live.data.rtmmodel.juliertm.ChatMessageType
import com.dorririx.core.live.data.rtmmodel.juliertm.CommentMessageType
import com.dorririx.core.live.data.rtmmodel.juliertm.LiveChatMessage
import com.dorririx.core.live.data.rtmmodel.juliertm.LiveCommentMessage
import com.dorririx.core.live.data.rtmmodel.juliertm.LiveMessageType
import com.dorririx.core.live.data.rtmmodel.juliertm.LiveReactionMessage
import com.dorririx.core.live.data.rtmmodel.juliertm.ReactionMessageType
import com.dorririx.dorririx_core_live.datalayer.agora.ClientRole
import java.lang.reflect.Type

class RtmMessageTypedDeserializer : JsonDeserializer<RtmMessage> {

    /**
     * Gson supplies the context when it calls a registered deserializer, so the context!! calls
     * hold there. Calling this directly with a null context and a recognised type throws.
     */
    override fun deserialize(json: JsonElement?, `typeof`: Type?, context: JsonDeserializationContext?): RtmMessage? {
        // asJsonObject throws if the element is not a JSON object. A null json leaves every lookup
        // null, so the method returns null.
        val jsonElementObj = json?.asJsonObject
        // Only the first key present counts, so a payload carrying both "ty" and "type" is typed
        // by "ty".
        var typeJE: JsonElement? = jsonElementObj?.get("ty")
        if (typeJE == null) {
            typeJE = jsonElementObj?.get("type")
            if (typeJE == null) {
                typeJE = jsonElementObj?.get("mdTy")
            }
        }
        // A type value that is a JSON object, an array or a JSON null makes asJsonPrimitive throw.
        // A boolean primitive matches neither branch and yields null.
        val rtmMessage: RtmMessage? = when {
            typeJE != null && typeJE.asJsonPrimitive.isNumber -> {
                val typeInt = typeJE.asInt
                when {
                    // The three isMatching checks run in order, so the first one that matches
                    // typeInt wins. A number that matches none of them yields null.
                    LiveMessageType.isMatching(typeInt, ReactionMessageType()) -> {
                        val comment = context!!.deserialize<LiveReactionMessage>(json, LiveReactionMessage::class.java)
                        // Only reactions whose text contains "heart" in any case become a like.
                        // For example, "Heart" lowercases to "heart" and maps to LiveActionRtm
                        // with LikeActionRtmData, while any other text, or no text at all, returns
                        // null and the reaction is dropped.
                        val text = comment?.data?.text?.lowercase()
                        if (text?.contains("heart") == true)
                            // The role is stored as the AUDIENCE ordinal in all three numeric
                            // branches, so reordering ClientRole changes the value these messages
                            // carry.
                            LiveActionRtm(cbUid = comment?.data?.userMeta?.userId,
                                            cbRole = ClientRole.AUDIENCE.ordinal,
                                            data = LikeActionRtmData,
                                            ts = comment?.timestamp)
                        else
                            null
                    }
                    LiveMessageType.isMatching(typeInt, CommentMessageType()) -> {
                        val comment = context!!.deserialize<LiveCommentMessage>(json, LiveCommentMessage::class.java)
                        // A comment payload becomes NewMessageRtm, with the profile icon, name and
                        // user id copied into UserMeta. An empty FlData and a non-colour
                        // CommentData are filled in because the payload supplies neither.
                        NewMessageRtm(cbUid = comment?.data?.userMeta?.userId,
                            cbRole = ClientRole.AUDIENCE.ordinal,
                            data = NewMessageRtmData(userMeta = UserMeta(comment?.data?.userMeta?.profileIcon, comment?.data?.userMeta?.name, comment?.data?.userMeta?.userId, movable = true),
                                flData = FlData(null, null),
                                commentData = CommentData(comment?.data?.message, null, isColorComment = false)),
                            id = comment?.data?.messageId,
                            ts = comment?.timestamp
                        ).apply {
                            // Messages rebuilt from numeric types get src 2 instead of the default
                            // 1. A missing m_stat falls back to "nm", so modStatus is never null
                            // here and the fill-in at the end skips these messages.
                            this.rtmSrc = 2
                            this.modStatus = comment?.data?.m_stat?:"nm"
                        }
                    }
                    LiveMessageType.isMatching(typeInt, ChatMessageType()) ->{
                        val comment = context!!.deserialize<LiveChatMessage>(json, LiveChatMessage::class.java)

                        // A chat payload becomes AmaRequestRtm. Unlike the comment branch, no
                        // profile icon is copied, but the transaction id and glId are carried
                        // over.
                        AmaRequestRtm(cbUid = comment?.data?.userMeta?.userId,
                            cbRole = ClientRole.AUDIENCE.ordinal,
                            data = AmaRequestRtmData(userMeta = UserMeta(null, comment?.data?.userMeta?.name, comment?.data?.userMeta?.userId, movable = true),
                                flData = FlData(null, null),
                                commentData = CommentData(comment?.data?.message, null, isColorComment = false),
                                transactionId = comment?.data?.transactionId,
                                glId = comment?.data?.glId),
                            id = comment?.data?.messageId,
                            ts = comment?.timestamp
                        ).apply {
                            this.rtmSrc = 2
                            this.modStatus = comment?.data?.m_stat?:"nm"
                        }
                    }
                    else -> null
                }
            }
            typeJE != null && typeJE.asJsonPrimitive.isString -> {
                val typeStr = typeJE.asString
                // Each string code maps to exactly one subclass, which Gson fills field by field,
                // and an unknown code yields null. These nested calls stay finite only while the
                // target subclasses are not themselves bound to this deserializer.
                when (typeStr) {
                    "nm" -> {
                        context!!.deserialize<NewMessageRtm>(json, NewMessageRtm::class.java)
                    }
                    "ks" -> {
                        context!!.deserialize<KillStreamCommentRtm>(json, KillStreamCommentRtm::class.java)
                    }
                    "lla" -> {
                        // Linked-action messages are parsed only while the linked-action feature
                        // is enabled; otherwise this branch returns null and the message is
                        // dropped.
                        val fs = (FeatureRegistriesComponentHolder.getFeatureRegistries() as FeatureRegistriesComponent).liveFeatureRegistry()
                        if (fs.linkedActionFeature.isEnabled()) {
                            val rtm = context!!.deserialize<LiveLinkedActionRTM>(json, LiveLinkedActionRTM::class.java)
                            val linkData = rtm.getLinkedActionData()
                            // A null link URL makes the whole let expression null, so a linked
                            // action without a URL is dropped.
                            linkData.getLinkUrl()?.let { linkUrl ->
                                val uriObj: Uri = Uri.parse(linkUrl)
                                val host = uriObj.host
                                val scheme = uriObj.scheme
                                val userInfo: String? = uriObj.userInfo
                                var path: String? = uriObj.path
                                // Removes only the leading slash, so a path of "/av" becomes "av"
                                // and can match the bare segment names below. A path without a
                                // leading slash is kept unchanged.
                                if(uriObj.path?.startsWith("/") == true) {
                                    path = uriObj.path?.indexOf("/")?.let { slashIndex ->
                                        uriObj.path?.removeRange(slashIndex, slashIndex + 1)
                                    }
                                }
                                // Scheme "watch" drops the message. "create" and every other
                                // scheme, including a missing one, return the parsed rtm.
                                when (scheme) {
                                    "create" -> {
                                        // The fragment and the path together select a creator
                                        // action. Path "av" with fragment "create" builds
                                        // AvCreatedLiveAction from the link params, and "av" with
                                        // "delete" builds DeleteLiveAction. Path "fx" with
                                        // "create" builds CreateFxAction, and any other pair gives
                                        // null.
                                        val deeplink = uriObj.fragment
                                        val params = linkData.getParams()
                                        when (path) {
                                            "av" -> {
                                                when(deeplink) {
                                                    "create" -> AvCreatedLiveAction(params)
                                                    "delete" -> DeleteLiveAction()
                                                    else -> null
                                                }
                                            }
                                            "fx" -> when(deeplink) {
                                                "create" -> CreateFxAction()
                                                else -> null
                                            }
                                            else -> null
                                        }
                                        // For the create scheme, the message returned is always
                                        // the parsed rtm, whatever path and fragment were matched
                                        // above.
                                        rtm
                                    }
                                    "watch" -> null
                                    else -> rtm
                                }
                            }
                        } else {
                            null
                        }
                    }
                    "mcmu" -> {
                        context!!.deserialize<MuteRtm>(json, MuteRtm::class.java)
                    }
                    "dc" -> {
                        context!!.deserialize<DeleteCommentRtm>(json, DeleteCommentRtm::class.java)
                    }
                    "lc" -> {
                        context!!.deserialize<LiveCountRtm>(json, LiveCountRtm::class.java)
                    }
                    "ub" -> {
                        context!!.deserialize<UserBlockRtm>(json, UserBlockRtm::class.java)
                    }
                    "pm" -> {
                        context!!.deserialize<PollRtm>(json, PollRtm::class.java)
                    }
                    "tf" -> {
                        context!!.deserialize<TopFanRtm>(json, TopFanRtm::class.java)
                    }
                    "amarq" -> {
                        context!!.deserialize<AmaRequestRtm>(json, AmaRequestRtm::class.java)
                    }
                    "amars" -> {
                        context!!.deserialize<AmaResponseRtm>(json, AmaResponseRtm::class.java)
                    }
                    "fa" -> {
                        context!!.deserialize<FollowActionRtm>(json, FollowActionRtm::class.java)
                    }
                    "ga" -> {
                        context!!.deserialize<GiftRtm>(json, GiftRtm::class.java)
                    }
                    "la" -> {
                        context!!.deserialize<LiveActionRtm>(json, LiveActionRtm::class.java)
                    }
                    "rb_trigger" -> {
                        context!!.deserialize<RequestBoardLaunchRtm>(json, RequestBoardLaunchRtm::class.java)
                    }
                    "rb_upvote" -> {
                        context!!.deserialize<RequestBoardUpdateVoteRtm>(json, RequestBoardUpdateVoteRtm::class.java)
                    }
                    "dynamic_refresh" -> {
                        context!!.deserialize<DynamicLiveRefreshRTM>(json, DynamicLiveRefreshRTM::class.java)
                    }
                    "uk" -> {
                        context!!.deserialize<UserKickedRtm>(json, UserKickedRtm::class.java)
                    }
                    "uj" -> {
                        context!!.deserialize<UserJoinedRtm>(json, UserJoinedRtm::class.java)
                    }
                    "ul" -> {
                        context!!.deserialize<UserLeftRtm>(json, UserLeftRtm::class.java)
                    }
                    else -> null
                }
            }
            else -> null
        }
        // Runs for every result, including null, so the feature registry is consulted even for
        // dropped messages. Only a message whose payload or builder left modStatus null receives
        // getDefaultModerationStatus(), which stays null unless the subclass overrides it.
        if(rtmMessage?.modStatus == null && (FeatureRegistriesComponentHolder.getFeatureRegistries() as FeatureRegistriesComponent).liveFeatureRegistry().moderationFeature.isEnabled()) {
            rtmMessage?.modStatus = rtmMessage?.getDefaultModerationStatus() // Fallback in case Moderation Status is absent from payload.
        }
        return rtmMessage
    }
}
