package com.dorririx.behold.sdk.features.channel.stories.ui

import com.dorririx.behold.sdk.libraries.network.OkHttpNetworkClient

import com.dorririx.behold.sdk.features.channel.stories.ReportBottomSheet
import com.dorririx.behold.sdk.internal.network.LogTags
import com.dorririx.behold.sdk.libraries.common.Logger

import org.json.JSONObject

/**
 * Posts the story sid to the backend's base url + url. Any exception is logged and swallowed, so the caller
 * never sees a failure.
 */
internal suspend fun ReportBottomSheet.reportOptionClicked(url: String) {
    val jobj = JSONObject()
    jobj.put("sid", sid)
    try {
        OkHttpNetworkClient.post(LogTags.baseUrl + url, jobj)
        Logger.logToConsole("Story report success")
    } catch (e: Exception) {
        Logger.error("Story report call failed")
    }
}
