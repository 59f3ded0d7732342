/*
 * Builds three utility entries and passes them to realmeUtilities, which draws them as rows below
 * its own fixed header. Titles come from string resources at runtime, but fixed English text is
 * used when Compose reports inspection mode, as in an IDE preview. Each entry's trailing lambda is
 * its click callback, and it only writes a debug log line.
 */
package com.selrofen.app.ui

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import com.selrofen.R
import com.selrofen.app.data.model.UtilityItem

@Composable
fun previewUtilitiesScreen() {

    val context = LocalContext.current
    // True only while Compose is rendering in inspection mode, so the branches below use literal
    // titles there and context lookups elsewhere.
    val isPreview = LocalInspectionMode.current

    val realmeCommunity = if (isPreview) {
        "Realme Community"
    } else {
        context.getString(R.string.realme_community)
    }

    val realmeStore = if (isPreview) {
        "Realme Store"
    } else {
        context.getString(R.string.realme_store)
    }

    val phoneManager = if (isPreview) {
        "Phone Manager"
    } else {
        context.getString(R.string.realme_phoneManager)
    }

    val list = listOf(
        UtilityItem(
            icon = R.drawable.ic_glance_red,
            title = realmeCommunity,
            redirectEndPoint = "com.realmecomm.app"
        ) {
            // All three callbacks log the same tag and message and ignore the endpoint string they
            // receive, so the log does not show which row was tapped.
            Log.d("RealmeUtilitiesActivity", "Realme Utilities Clicked")
        },

        UtilityItem(
            icon = R.drawable.ic_glance_red,
            title = realmeStore,
            redirectEndPoint = "realme-store-app"
        ) {
            Log.d("RealmeUtilitiesActivity", "Realme Utilities Clicked")

        },

        UtilityItem(
            icon = R.drawable.ic_glance_red,
            title = phoneManager,
            redirectEndPoint = "com.coloros.phonemanager"
        ) {
            Log.d("RealmeUtilitiesActivity", "Realme Utilities Clicked")

        },
    )

    realmeUtilities(list = list)
}
