/*
 * Opens the open-source license page bundled in the app's assets in a WebViewActivity. It is
 * started from the about screen with a third-party launch source and a null last argument.
 */
package com.selrofen.app.ui

import android.view.View
import com.selrofen.app.WebViewActivity

class OpenSourceLicenseClickListener(val activity: RealmeAboutActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.startActivity(
            WebViewActivity.createIntent(
                activity,
                "file:///android_asset/OpenSourceLicense.html",
                ":LAUNCH_SOURCE_THIRD_PARTY",
                null,
            )
        )
    }
}
