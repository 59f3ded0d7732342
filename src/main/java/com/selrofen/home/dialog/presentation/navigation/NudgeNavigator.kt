package com.selrofen.home.dialog.presentation.navigation

import android.content.Context
import android.content.Intent
import glance.internal.sdk.commons.Logger

/** Where a global nudge's call to action leads: the app's own start screen (no nudge type has a screen of its own). */
class NudgeNavigator {
    fun navigate(nudgeType: Int?, context: Context) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        Logger.info("global nudge %s navigates to %s", nudgeType, intent?.component)
        intent?.let { context.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
    }
}
