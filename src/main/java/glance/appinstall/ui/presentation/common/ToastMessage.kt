package glance.appinstall.ui.presentation.common

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import glance.ui.sdk.R

/** The outcomes a one-click-install link ends in with a toast. */
enum class ToastType(val text: Int) {
    INSTALL_STARTED(R.string.oci_toast_install_started),
    ALREADY_INSTALLED(R.string.oci_toast_already_installed),
    INVALID_LINK(R.string.oci_toast_invalid_link)
}

/** Shows the outcome's toast (longer for an answer on the prompt), then the screen ends. */
@Composable
fun ToastMessage(toastType: ToastType, viaAppInstallPrompt: Boolean, onFinish: () -> Unit) {
    val context = LocalContext.current
    LaunchedEffect(toastType) {
        Toast.makeText(context, toastType.text, if (viaAppInstallPrompt) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
        onFinish()
    }
}
