/*
 * Loading lasts until the link resolves. Confirmation or Toast follows, and Finished ends the
 * screen.
 */
package glance.appinstall.ui.presentation.deeplink

import glance.appinstall.ui.data.ConfirmationOciTemplate
import glance.appinstall.ui.data.model.OciDeeplink
import glance.appinstall.ui.presentation.common.ToastType

/** What the one-click-install screen shows. */
sealed class OciUiState {
    object Loading : OciUiState()

    data class Confirmation(val request: OciDeeplink, val ociTemplate: ConfirmationOciTemplate) : OciUiState()

    /**
     * viewModel sets viaAppInstallPrompt to true for an answer given on the confirmation, and that
     * makes the toast longer.
     */
    data class Toast(val toastType: ToastType, val viaAppInstallPrompt: Boolean) : OciUiState()

    object Finished : OciUiState()
}
