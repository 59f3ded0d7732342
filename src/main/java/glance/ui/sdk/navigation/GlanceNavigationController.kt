package glance.ui.sdk.navigation

/** The screen that controls glance navigation (declared in its Koin scope). */
interface GlanceNavigationController
