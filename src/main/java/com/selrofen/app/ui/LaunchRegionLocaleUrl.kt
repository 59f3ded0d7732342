/*
 * Parses the shared view model's region locale key as a URI and hands it to IntentLauncher.
 */
package com.selrofen.app.ui

import android.net.Uri
import glance.ui.sdk.IntentLauncher

/**
 * Opens the region locale URL.
 */
fun NewSettingsFragment.launchRegionLocaleUrl() {
    val url = sharedViewModel.getRegionLocaleKey()
    // Does nothing when the fragment has no context.
    context?.let { ctx -> IntentLauncher.launchUrl(ctx, Uri.parse(url)) }
}
