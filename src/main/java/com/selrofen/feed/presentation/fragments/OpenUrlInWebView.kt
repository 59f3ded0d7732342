/*
 * Asks the SDK config to open a URL with a callback, skipping the request once the scope is
 * dismissed.
 */
package com.selrofen.feed.presentation.fragments

import android.content.Context

private suspend fun ActionDialogFragment.openUrlInWebView(
    activityContext: Context,
    requestUrl: String,
) {
    if (!koinScope.isDismissed) {
        sdkConfigLazy.value.openUrlWithCallback (activityContext, requestUrl) {

            // When the callback runs, the same URL loads in the web view, if there is one.
            binding.webView?.loadUrl(requestUrl)
        }
    }
}
