package com.selrofen.home.dialog.viewmodel

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrofen.home.data.models.nudge.NudgeAction
import com.selrofen.home.data.source.nudge.T2T4NudgeSource
import com.selrofen.home.dialog.domain.model.NudgeStateHolder
import com.selrofen.home.dialog.presentation.fragment.T2T4DialogFragment.T2T4DismissReason
import glance.internal.sdk.commons.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

/**
 * The T2T4 sheet's state: the glance wallpaper badge (when the sheet's `show_gw_btn` argument asks for it, once the
 * state holder's timer, started when the sheet is displayed, makes it visible), the sheet's state (0 until it is
 * displayed, then [STATE_DISPLAYED]), the user's action and why the sheet went (told to the state holder); a showing
 * is recorded in the app's store, where [T2T4NudgeSource] reads it.
 */
class NudgeDialogViewModel(
    savedStateHandle: SavedStateHandle,
    private val prefs: () -> SharedPreferences?,
    private val stateHolder: NudgeStateHolder,
) : ViewModel() {
    private val showGwButton = savedStateHandle.get<Boolean>("show_gw_btn") ?: false
    val showSidekick: StateFlow<Boolean> =
        stateHolder.visibleState.map { it && showGwButton }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val state = MutableStateFlow(0)
    val t2t4State: StateFlow<Int> = state.asStateFlow()

    private var userAction: NudgeAction? = null
    private var dismissReason: T2T4DismissReason? = null

    fun saveUserAction(action: NudgeAction) {
        userAction = action
        if (action == NudgeAction.NUDGE_CTA_CLICKED) viewModelScope.launch { stateHolder.onConfirm() }
    }

    fun getUserAction(): NudgeAction? = userAction

    fun setDismissReason(reason: T2T4DismissReason) {
        dismissReason = reason
        if (reason == T2T4DismissReason.WENT_TO_BACKGROUND) viewModelScope.launch { stateHolder.onCancel() }
    }

    fun getDismissReason(): T2T4DismissReason? = dismissReason

    /** The T2T4 analytics event (`t2_t4`, action dismiss) goes to the log: the SDK's analytics bus has no T2T4 event. */
    fun logDismissReason(reason: T2T4DismissReason) = Logger.info("t2_t4 dismiss %s", reason.name)

    fun onNudgeDisplayed() {
        Logger.info("t2_t4 shown")
        state.value = STATE_DISPLAYED
        stateHolder.startNavigateTimer()
    }

    override fun onCleared() = stateHolder.dispose()

    suspend fun markNudgeShown() = withContext(Dispatchers.IO) {
        prefs()?.edit { putBoolean(T2T4NudgeSource.SHOWN_KEY, true) }
    }

    companion object {
        const val STATE_DISPLAYED = 1
    }
}
