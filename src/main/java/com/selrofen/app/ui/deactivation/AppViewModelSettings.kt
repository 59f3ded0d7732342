package com.selrofen.app.ui.deactivation

import android.content.Context
import android.content.res.Configuration
import com.selrofen.app.ui.viewmodel.AppViewModel
import com.selrofen.ui.event.UiEvent
import com.selrofen.ui.theme.ThemeColor
import com.selrofen.ui.theme.ThemeMode
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/*
 * The settings host's members that the V2 deactivation dialog reads from the shared AppViewModel: the
 * display settings its theme follows and the event bus it reports the user's reasons on. They live with
 * the view model (as its keyed closeable), so the dialog and its host see the same ones.
 */

/** The display settings of the settings host: light or dark as the system is, the app's accent, its main tabs. */
class AppSettings(val theme: ThemeMode, val themeColor: ThemeColor, private val mainTabs: List<String>) {
    /** Whether a bottom bar of main tabs shows: any tab left once the profile tab is hidden. */
    fun hasVisibleMainTabs(hideProfile: Boolean) = mainTabs.any { !(hideProfile && it == PROFILE_TAB) }
}

/** The UI events the host's screens post to each other. */
class UiEventBus {
    private val flow = MutableSharedFlow<UiEvent>(extraBufferCapacity = 16)
    val events: SharedFlow<UiEvent> get() = flow
    fun post(event: UiEvent) {
        flow.tryEmit(event)
    }
}

private class HostState : AutoCloseable {
    val settings = MutableStateFlow<AppSettings?>(null)
    val events = UiEventBus()
    override fun close() = Unit
}

private val AppViewModel.hostState: HostState
    get() = getCloseable<HostState>(HOST_STATE_KEY) ?: HostState().also { addCloseable(HOST_STATE_KEY, it) }

val AppViewModel.settingsData: StateFlow<AppSettings?> get() = hostState.settings

val AppViewModel.events: UiEventBus get() = hostState.events

/** The settings host has no bottom navigation bar (its screens are one settings list). */
fun AppViewModel.isBottomNavBarEnabled(): Boolean = false

fun AppViewModel.loadSettings(context: Context) {
    val night = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    hostState.settings.value = AppSettings(if (night) ThemeMode.DARK else ThemeMode.LIGHT, ThemeColor.GREEN, emptyList())
}

private const val HOST_STATE_KEY = "app.hostState"
private const val PROFILE_TAB = "profile"
