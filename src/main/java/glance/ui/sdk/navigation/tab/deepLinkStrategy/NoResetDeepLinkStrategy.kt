package glance.ui.sdk.navigation.tab.deepLinkStrategy

/** Keeps the navigation and tab state as they are. */
object NoResetDeepLinkStrategy : DeepLinkStrategy
