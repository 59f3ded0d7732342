package glance.ui.sdk.navigation

/** Opens what a CTA points at. */
interface Navigator {
    fun navigate(url: String): Boolean
}
