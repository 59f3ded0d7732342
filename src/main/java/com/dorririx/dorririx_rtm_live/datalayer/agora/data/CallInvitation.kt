package com.dorririx.dorririx_rtm_live.datalayer.agora.data

/** An invitation to a live call: to or from the user [userId], for the channel [channelId], with its [content]. */
class CallInvitation(val userId: String, val channelId: String, val content: String?, val response: () -> String?)
