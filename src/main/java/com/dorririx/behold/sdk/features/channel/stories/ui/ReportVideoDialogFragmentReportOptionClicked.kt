package com.dorririx.behold.sdk.features.channel.stories.ui

import com.dorririx.behold.sdk.libraries.network.OkHttpNetworkClient

import behold.sdk.base.core.features.channel.stories.ui.ReportVideoDialogFragment
import behold.sdk.base.core.libraries.links.BeholdLinks
import behold.sdk.base.core.libraries.logging.Logger

import org.json.JSONObject

/**
 * Posts the story sid to BEHOLD_LOG + url. Any exception is logged and swallowed, so the caller
 * never sees a failure.
 */
internal suspend fun ReportVideoDialogFragment.reportOptionClicked(url: String) {
    val jobj = JSONObject()
    jobj.put("sid", sid)
    try {
        OkHttpNetworkClient.postRequest(BeholdLinks.BEHOLD_LOG + url, jobj)
        Logger.logToConsole("Story report success")
    } catch (e: Exception) {
        Logger.logErrorToConsole("Story report call failed")
    }
}
