package glance.appinstall.ui.analytics

/** How the install confirmation was closed, as its dismiss event reports it. */
enum class ConfirmationScreenDismissSource(val id: String) {
    TAP_OUTSIDE("tap_outside"),
    CANCEL("cancel"),
    BACK_PRESS("back_press")
}
