// Stand-in for the System UI keyguard's glance constants (phone-vendor System UI class, not served by a registry):
// the "no data" answer the glance providers return to System UI.
package com.android.keyguard.glance.utils

import android.os.Bundle

object Constants {
    @JvmField
    val BUNDLE_NO_DATA: Bundle = Bundle().apply { putBoolean("KEY_NO_DATA", true) }
}
