package glance.content.sdk.model

/** A glance's call to action that opens an app or a link. */
data class AppCta(
    val url: String?,
    val packageName: String?,
    val appMeta: AppMeta? = null,
    val ctaMeta: CtaMeta? = null,
    val ctaDisplay: CtaDisplay? = null,
) : java.io.Serializable
