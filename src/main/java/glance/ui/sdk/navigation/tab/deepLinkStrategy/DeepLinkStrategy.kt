package glance.ui.sdk.navigation.tab.deepLinkStrategy

/** How a deep link into the home screen treats the navigation already there. */
interface DeepLinkStrategy
