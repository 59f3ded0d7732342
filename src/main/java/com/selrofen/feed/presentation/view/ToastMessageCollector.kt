/*
 * Turns ShowToast events into ToastModel values and writes them into the state that
 * OciToastMessage reads. The string resource is chosen by the toast variant and by whether
 * NetworkUtils.isDownloadable allows downloading, while the event's text is always carried along.
 */
package com.selrofen.feed.presentation.view

import android.content.Context
import androidx.compose.runtime.MutableState
import glance.appinstall.feed.model.OciEvent
import glance.appinstall.feed.model.ToastVariant
import glance.render.sdk.utils.NetworkUtils
import glance.ui.sdk.R
import kotlinx.coroutines.flow.FlowCollector

internal class ToastMessageCollector(
    private val context: Context,
    private val toastMessage: MutableState<ToastModel?>
) : FlowCollector<OciEvent> {
    override suspend fun emit(value: OciEvent) {
        // Any event other than ShowToast throws here, so the caller must filter the flow to
        // ShowToast first.
        value as OciEvent.ShowToast
        val isPermittedToDownload = NetworkUtils.isDownloadable(context)
        toastMessage.value = when (value.toastVariant) {
            ToastVariant.Locked -> {
                // Locked always produces a toast; the network check only selects which message
                // resource is used.
                if (isPermittedToDownload) ToastModel.Resource(
                    resId = R.string.glance_oci_confirmation_toast_locked_state,
                    text = value.text
                ) else ToastModel.Resource(
                    resId = R.string.glance_oci_confirmation_toast_unlocked_state_mobile_data,
                    text = value.text
                )
            }

            ToastVariant.Standard,
            ToastVariant.Alternate -> {
                // Without download permission these variants yield null, which also clears any
                // toast currently shown.
                if (isPermittedToDownload) ToastModel.Resource(
                    resId = R.string.glance_oci_confirmation_toast,
                    text = value.text
                ) else null
            }
        }
    }
}
