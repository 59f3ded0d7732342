/*
 * Opens a navigation URL through the SDK config, tagged "fs_cta", unless the scope is already
 * dismissed.
 */
package com.selrofen.feed.presentation.fragments

import android.content.Context

private suspend fun ActionDialogFragment.openNavigationUrl(
    activityContext: Context,
    requestUrl: String?,
) {
    if (!koinScope.isDismissed) {
        // When gestureHandler is null, null is passed instead of a FocusWrapper.
        sdkConfigLazy.value.openUrl(activityContext, gestureHandler?.let { FocusWrapper(it) }, requestUrl, "fs_cta")
    }
}
