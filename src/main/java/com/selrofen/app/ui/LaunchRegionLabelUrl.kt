/*
 * Parses the shared view model's region locale label as a URI and hands it to IntentLauncher.
 */
package com.selrofen.app.ui

import android.net.Uri
import glance.ui.sdk.IntentLauncher

/**
 * Opens the region label URL.
 */
fun NewSettingsFragment.launchRegionLabelUrl() {
    val url = sharedViewModel.getRegionLocaleLabel()
    // Does nothing when the fragment has no context.
    context?.let { ctx -> IntentLauncher.launchUrl(ctx, Uri.parse(url)) }
}
