package glance.ui.sdk.bubbles.models

import android.content.Intent

/** What a UI helper (the app-install delegate) asks the screen it serves to do. */
sealed class UiEvent {
    /** Start [intent], which opens an installed app once the phone is unlocked. */
    class OpenApp(val intent: Intent) : UiEvent()

    /** Show [message] as a toast. */
    class ShowToast(val message: String) : UiEvent()
}
