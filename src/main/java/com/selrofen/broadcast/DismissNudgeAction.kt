/*
 * Cancels the scheduled nudge work, passes the application context to BridgeSdkUtils, then marks
 * the nudge dismissed in the store if one exists.
 */
package com.selrofen.broadcast

import android.content.Context
import com.selrofen.data.BridgeSdkUtils
import com.selrofen.data.helper.AppStoreHolder
import com.selrofen.ui.service.NudgeService

internal fun dismissNudgeAction(context: Context) {
    NudgeService().cancelNudgeWork(context.applicationContext)
    BridgeSdkUtils.handleContext(context.applicationContext)
    AppStoreHolder.getStore()?.setNudgeDismissed(true)
}
