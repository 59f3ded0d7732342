package glance.ui.sdk.bubbles.models

/** Where an app call to action's install stands, as its delegate reports it to the page's controller. */
sealed class AppInstallState {
    /** A message for the user, shown as a toast. */
    class ToastMessage(val message: String) : AppInstallState()

    /** The install waits for the user's confirmation (the confirmation sheet): whether it would go on later, and open the app. */
    class Ready(val installLater: Boolean, val autoAppOpen: Boolean) : AppInstallState()

    /** The installed app was opened. */
    class Launched(val packageName: String) : AppInstallState()

    /** The user cancelled the install. */
    object Cancelled : AppInstallState()

    /** The user put the install off until the phone is unlocked. */
    object Deferred : AppInstallState()
}
