package glance.appinstall.feed.model

/** An app a feed item offers to install, by package, with the glance it is on. */
data class AppInstallData(val packageName: String, val glanceId: String?)

/** Where the install of an app offered in the feed stands. */
data class AppInstallState(val packageName: String, val state: String)

/** What the user did on the one-click-install screen. */
data class OciScreenEvent(val name: String)
