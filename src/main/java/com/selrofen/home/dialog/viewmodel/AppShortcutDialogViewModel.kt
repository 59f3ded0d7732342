/*
 * Abstract contract for the add-shortcut sheet: one suspending load of its model, then callbacks
 * for shown, add requested and dismissed.
 */
package com.selrofen.home.dialog.viewmodel

import androidx.lifecycle.ViewModel
import com.selrofen.home.dialog.domain.model.AppShortcutModel

/** The add-shortcut sheet's view model ([AppShortcutDialogViewModelImpl]). */
abstract class AppShortcutDialogViewModel : ViewModel() {
    abstract suspend fun loadDialogModel(): AppShortcutModel
    abstract fun onDialogShown()
    abstract fun onShortcutAddRequested()
    abstract fun onDialogDismissed()
}
