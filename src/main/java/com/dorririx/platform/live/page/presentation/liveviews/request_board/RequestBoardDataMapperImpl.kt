/*
 * Maps a request board RTM payload to the RequestBoardWrapper used by the views, or to null when a
 * required value is absent. toWrapper reads the fields in a fixed order. The first missing
 * required field is reported through the crash reporter and ends the mapping, while optional
 * fields fall back to defaults. Reports all go through reportMissing, which turns the field label
 * into a text tag; the crash reporter is looked up from the platform component on first use.
 */
package com.dorririx.platform.live.page.presentation.liveviews.request_board

import com.dorririx.core.live.data.rtmmodel.RequestBoardRtmData
import com.dorririx.core.live.data.rtmmodel.request_board.RbPremium
import com.dorririx.core.live.data.rtmmodel.request_board.RequestBoardItem
import com.dorririx.core.live.data.rtmmodel.request_board.RequestBoardWrapper
import com.dorririx.platform.di.PlatformComponentHolder
import com.dorririx.reporting_api.CrashReporter

class RequestBoardDataMapperImpl {

    /**
     * [CrashReporter]
     * reports the fields of the RbRtmData which are missing
     */
    private val crashReportingManager : CrashReporter by lazy {
        // Because this is lazy, the platform component is only queried once a report is actually
        // made.
        PlatformComponentHolder.getComponent().getCrashReporter()
    }

    fun toWrapper(
        requestBoardRtmData: RequestBoardRtmData,
        isExpired: Boolean,
        startTime: Long?,
    ): RequestBoardWrapper? {
        // Each required field follows this pattern: a null value is reported once and toWrapper
        // returns null, so callers get either a complete wrapper or nothing.
        val requestBoardDetails  = requestBoardRtmData.requestBoardDetails.also { requestRequestBoard ->
            if (requestRequestBoard == null) {
                reportMissing(
                    1,
                    "request details"
                )
                return null
            }
        } ?: return null

        val requestBoardTheme = requestBoardDetails.requestBoardTheme.also { theme ->
            if (theme == null) {
                reportMissing(
                    3,
                    "request board theme"
                )
                return null
            }
        } ?: return null

        val id = requestBoardDetails.id.also {
            if (it == null) {
                reportMissing(
                    1,
                    "request board id"
                )
                return null
            }
        } ?: return null

        // winner, plId and launch are optional and become false, an empty string and false without
        // any report.
        val winner = requestBoardRtmData.winner ?: false

        val autoClose = requestBoardRtmData.autoClose.also {
            if (it == null) {
                reportMissing(
                    1,
                    "request board autoClose"
                )
                return null
            }
        } ?: return null

        val icon = requestBoardTheme.icon.also {
            if (it == null) {
                reportMissing(
                    3,
                    "request board icon"
                )
                return null
            }
        } ?: return null

        val background = requestBoardTheme.background.also {
            if (it == null) {
                reportMissing(
                    3,
                    "request board bg"
                )
                return null
            }

        } ?: return null

        val title= requestBoardDetails.title.also {
            if (it == null) {
                reportMissing(
                    2,
                    "request board title"
                )
                return null
            }

        } ?: return null

        val duration = requestBoardDetails.duration.also {
            if (it == null) {
                reportMissing(
                    1,
                    "request board duration"
                )
                return null
            }
        } ?: return null

        val playlistId = requestBoardDetails.plId ?: ""

        // startTime is required because it feeds startTs, launchTime and uniqueId.
        if (startTime == null) {
            reportMissing(
                1,
                "request board start time"
            )
            return null
        }
        // startTs and launchTime both receive this same startTime value.
        val launchTime = startTime

        val isLaunched = requestBoardRtmData.launch ?: false

        val items = requestBoardDetails.requestBoardItems.also {
            if (it == null) {
                reportMissing(
                    3,
                    "request item map"
                )
                return null
            }
        } ?: return null

        // map is inline, so a return null inside these lambdas leaves toWrapper itself, and one
        // item without a name discards the whole board rather than just that item.
        val mappedItems = items.map { item ->
            RequestBoardItem(
                id = requestBoardRtmData.requestBoardDetails?.id ?: run {
                    reportMissing(
                        3,
                        "request board item id with name -  ${item.name ?: ""}"
                    )
                    return null
                },
                name = item.name ?: run {
                    reportMissing(
                        2,
                        "request board item name"
                    )
                    return null
                },
                voteCount = item.voteCount
                    ?: 0.also {
                        reportMissing(
                            1,
                            "request board item vote count with name - ${item.name ?: ""}"
                        )
                    },
            )
        }

        val requestBoardPremium = requestBoardDetails.requestBoardPremium
        // With no premium block the premium is simply null; a block without enable discards the
        // whole board, while a missing voteCost is reported and left null.
        val reqRbPremium = requestBoardPremium?.let { mPremium ->
            RbPremium(
                enable = mPremium.enable ?: run {
                    reportMissing(1, "request board premium enable- $mPremium")
                    return null
                },
                voteCost = mPremium.voteCost ?: run {
                    reportMissing(1, "request board premium voteCost - $mPremium")
                    null
                },
            )
        }

        return RequestBoardWrapper(
            id = id,
            isWinner = winner,
            autoClose = autoClose,
            iconBg = icon,
            bg = background,
            title = title,
            requestBoardPremium = reqRbPremium,
            duration = duration,
            playlistId = playlistId,
            startTs = startTime,
            launch = isLaunched,
            launchTime = launchTime,
            uniqueId = id + startTime,
            list = ArrayList(mappedItems),
            isExpired = isExpired
        )
    }

    // the type flag is not part of the report
    private fun reportMissing(
        type: Int,
        MissingField: String,
    ){
        // For example, the title check produces the tag "request board title is Null", sent as one
        // report per call.
        val tag = "$MissingField is Null"
        crashReportingManager.report(tag)
    }
}
