/*
 * Loads dialog data from the view model and writes it into the given Compose state.
 */
package com.selrofen.home.dialog.presentation.compose

import androidx.compose.runtime.MutableState
import com.selrofen.home.dialog.domain.model.DialogData
import com.selrofen.home.dialog.viewmodel.DetectDeviceDialogViewModel

/**
 * Being a suspend function, it must run in a coroutine; the state changes only after loading
 * returns.
 */
internal suspend fun loadDetectDeviceDialogData(
    rememberDialogData: MutableState<DialogData?>,
    dialogViewModel: DetectDeviceDialogViewModel,
) {
    rememberDialogData.value = dialogViewModel.loadDialogData()
}
