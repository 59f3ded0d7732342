/*
 * Holds the options for a call-to-action navigation as one immutable value; every field has a
 * default, so callers pass only what differs.
 */
package glance.ui.sdk.navigation

import glance.internal.content.sdk.beacons.BeaconData

/**
 * Only removeTopPadding defaults to true; every other flag defaults to false and every nullable
 * field to null.
 */
data class CtaArguments(
        val glanceId: String? = null,
        val bottomSheetHeight: Float? = null,
        val isL2CTAEnabled: Boolean = false,
        val loadAndroidJs: Boolean = false,
        val customLoaderUrl: String? = null,
        val canShowKeyBoard : Boolean = false,
        val isFromJSFlow : Boolean = false,
        val ctaSource : String? = null,
        val hideCrossIcon : Boolean = false,
        val removeTopPadding : Boolean = true,
        val isDraggable : Boolean = false,
        val canShowTitle : Boolean = false,
        val macroData: BeaconData? = null,
        val isFallbackGlance: Boolean = false,
        val peekFromLs: Boolean = false,
        val localAssetPath: String? = null
)
