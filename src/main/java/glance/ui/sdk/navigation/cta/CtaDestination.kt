package glance.ui.sdk.navigation.cta

import glance.internal.content.sdk.beacons.BeaconData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** How a CTA page opens: its macros, glance, bridge, keyboard, height, loader and sheet options, and who opened it. */
class CtaConfiguration(
    val macros: BeaconData? = null,
    val glanceId: String? = null,
    val loadAndroidJs: Boolean = false,
    val canShowKeyboard: Boolean = false,
    val viewHeight: Int? = null,
    val loaderConfig: String? = null,
    val hideCrossIcon: Boolean = false,
    val removeTopPadding: Boolean = false,
    val isScrollable: Boolean = false,
    val hideHeader: Boolean = false,
    val src: String? = null,
    val isPeek: Boolean = false,
    val assetUri: String? = null,
    val triggerSrc: String? = null,
)

/** A CTA page to open: its url and how. */
class CtaNavigation(val url: String?, val configuration: CtaConfiguration?)

/** Where a screen's CTA pages open: the CTA screen that shows this destination takes each one once. */
interface CtaDestination {
    fun navigate(navigation: CtaNavigation)
    fun navigationEvents(): StateFlow<CtaNavigation?>
    fun consumeEvent()
}

/** The one CTA page waiting to be shown; a newer one replaces it. */
class CtaDestinationImpl : CtaDestination {
    private val events = MutableStateFlow<CtaNavigation?>(null)

    override fun navigate(navigation: CtaNavigation) {
        events.value = navigation
    }

    override fun navigationEvents(): StateFlow<CtaNavigation?> = events.asStateFlow()

    override fun consumeEvent() {
        events.value = null
    }
}
