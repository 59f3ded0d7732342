package glance.appinstall.ui.di

import glance.appinstall.ui.presentation.deeplink.OciDeeplinkActivity

/** Fills the one-click-install confirmation's view model and launch helper. */
interface AppInstallUiComponent {
    fun inject(activity: OciDeeplinkActivity)
}
