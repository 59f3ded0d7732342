// Stands in for the phone vendor's app market (an outside app, not served): its install dialog that the
// lock screen's one-click install opens with an OAPS link (oaps://mk/dt?pkg=..&enter_id=..). It answers
// from the request with the broadcasts the market sends the requesting app (enter_id): for the package
// in the link the dialog shows, the install is confirmed, then the download and the installation are
// reported done; a link without a package gets the dialog's error. Nothing is downloaded or installed.
// Tests and the start command register it for the oaps scheme, as the market app is on the phone.
package com.heytap.market

import android.app.Activity
import android.content.Intent
import android.os.Bundle

class MarketStandIn : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val link = intent.data
        val requester = link?.getQueryParameter("enter_id")
        val pkg = link?.getQueryParameter("pkg")
        if (pkg.isNullOrEmpty()) {
            sendBroadcast(Intent("com.lock.screen.show.ui.error").setPackage(requester).putExtra("failure_type", 2))
        } else {
            for (action in STEPS) {
                sendBroadcast(Intent(action).setPackage(requester).putExtra("packageName", pkg).putExtra("pkg", pkg))
            }
        }
        finish()
    }

    companion object {
        const val PACKAGE = "com.heytap.market"

        /** What the market reports for an install it carries out, in order. */
        val STEPS = listOf(
            "com.lock.screen.show.ui",
            "com.lock.screen.confirmed.install.now",
            "com.lock.screen.download.started",
            "com.lock.screen.download.completed",
            "com.lock.screen.installation.started",
            "com.lock.screen.installation.completed",
        )
    }
}
