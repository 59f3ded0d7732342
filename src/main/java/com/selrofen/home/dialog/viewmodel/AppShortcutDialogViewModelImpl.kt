/*
 * Forwards the app-shortcut dialog's UI events to the dialog use case and to dialog analytics.
 * Each event starts a coroutine in viewModelScope on the injected dispatcher `coroutineScope`, so
 * pending work is cancelled when the view model is cleared.
 */
package com.selrofen.home.dialog.viewmodel

import androidx.lifecycle.viewModelScope
import com.selrofen.analytics.usecase.DialogAnalyticsUseCase
import com.selrofen.home.dialog.domain.model.AppShortcutDialogUseCase
import com.selrofen.home.dialog.domain.model.AppShortcutModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

@HiltViewModel
internal class AppShortcutDialogViewModelImpl @Inject constructor(
    private val dialogUseCase: AppShortcutDialogUseCase,
    private val coroutineScope: CoroutineDispatcher,
    private val analyticsUseCase: DialogAnalyticsUseCase,
) : AppShortcutDialogViewModel() {

    /**
     * This suspends the caller directly instead of launching, so the caller's scope controls
     * cancellation and receives any exception.
     */
    override suspend fun loadDialogModel(): AppShortcutModel = dialogUseCase.loadModel()

    override fun onDialogShown() {
        viewModelScope.launch(coroutineScope) {
            // The shown state is recorded before the analytics log, so if recordShown throws,
            // logShown never runs.
            dialogUseCase.recordShown()
            analyticsUseCase.logShown()
        }
    }

    override fun onShortcutAddRequested() {
        viewModelScope.launch(coroutineScope) {
            dialogUseCase.addShortcut()
            analyticsUseCase.logAddRequested()
        }
    }

    override fun onDialogDismissed() {
        viewModelScope.launch(coroutineScope) { analyticsUseCase.logDismissed() }
    }
}
