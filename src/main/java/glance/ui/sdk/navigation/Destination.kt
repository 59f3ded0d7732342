/*
 * Closed set of navigation targets: an external link with an optional package, an in-app tab, or a
 * CTA screen with its arguments.
 */
package glance.ui.sdk.navigation

sealed class Destination {
    data class External(
        val url: String,
        val packageName: String?
    ) : Destination()

    data class Tab(
        val url: String?,
        val smoothScroll: Boolean = false,
        val canFireDummyEvents: Boolean = false
    ) : Destination()

    data class Cta(
        val url: String,
        val ctaArguments: CtaArguments?
    ) : Destination()
}
