// Stands in for the phone's package installer (a system app, not served): the install prompt that
// ACTION_INSTALL_PACKAGE opens for an APK. It answers from the request: an APK it can read at the
// intent's data Uri is taken (RESULT_OK), anything else refused (RESULT_FIRST_USER). It installs
// nothing, so the package is not on the phone afterwards; the caller checks that, as the app's code does.
// Tests and the start command register it for ACTION_INSTALL_PACKAGE, as the installer is on the phone.
package com.android.packageinstaller

import android.app.Activity
import android.os.Bundle

class PackageInstallerStandIn : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val apk = intent.data
        val readable = apk != null && runCatching { contentResolver.openInputStream(apk)?.use { it.read() >= 0 } }.getOrNull() == true
        setResult(if (readable) RESULT_OK else RESULT_FIRST_USER)
        finish()
    }
}
