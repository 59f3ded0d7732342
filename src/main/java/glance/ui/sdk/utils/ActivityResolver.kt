package glance.ui.sdk.utils

import android.content.Context
import android.net.Uri
import android.os.Bundle

/** Opens the UI SDK's entry screen for the given extras and data. */
interface ActivityResolver {
    fun launch(context: Context, bundle: Bundle?, uri: Uri?)
}
