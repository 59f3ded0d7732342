package glance.content.sdk.model

/** A glance's call to action that opens an app or a link. */
data class AppCta(
    val url: String?,
    val packageName: String?,
    val appMeta: AppMeta? = null,
    val ctaMeta: CtaMeta? = null,
    val ctaDisplay: CtaDisplay? = null,
    /** The button while the app is not installed: installs it, after the unlock unless shouldUnlock is false. */
    val appInstallCta: OpenUrlCta? = null,
    /** The button once the app is installed: opens it (its url a deep link), after the unlock unless shouldUnlock is false. */
    val appInstalledCta: OpenUrlCta? = null,
) : java.io.Serializable
