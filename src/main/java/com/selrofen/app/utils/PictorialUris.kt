/*
 * Holds the content URI for the pictorial available-switch setting.
 */
package com.selrofen.app.utils

import android.net.Uri

object PictorialUris {
    val AVAILABLE_SWITCH_URI: Uri =
        Uri.parse("content://com.selrofen.internet.data.provider/keyguard_oplus_other_pictorial_available_switch_uri")
}
