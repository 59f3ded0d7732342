/*
 * Shows a CTA screen as a fragment added to a container under a fixed tag, and later finds it
 * again by that tag to forward link clicks, finish signals and web bridge callbacks.
 * setStateListener builds the argument bundle from the destination and adds the fragment.
 * canNavigateTo, dispose and addBridgeCallback all look the fragment up through findCtaFragment
 * and do nothing useful when none is found. With a null fragment manager nothing is ever added,
 * and canNavigateTo returns false.
 */
package glance.ui.sdk.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import glance.internal.content.sdk.beacons.BeaconMacroReplacer
import glance.render.sdk.jsBridge.callback.WebBridgeCallback
import glance.ui.sdk.bubbles.models.CtaLoaderOptions
import glance.ui.sdk.bubbles.views.ActionDialogFragment
import glance.ui.sdk.bubbles.views.intro.IntroListener
import java.lang.ref.WeakReference

internal class CtaFragmentNavigator(
    private val fragmentManager: FragmentManager?,
    private val containerId: Int,
) : NavigationController {
    /**
     * Returns the first fragment carrying the CTA tag, or null when the manager is null or no
     * fragment has that tag; if several were added, only the first found is used.
     */
    private fun findCtaFragment(): Fragment? = fragmentManager?.fragments?.firstOrNull {
        it.tag == CTA_DESTINATION_FRAGMENT_TAG
    }

    override fun setStateListener(destination: Destination.Cta) {
        if (destination.url == null) return

        // When ctaArguments is null the bundle stays empty, but the fragment is still added.
        val argsBundle = Bundle().apply {
            // The url is stored with beacon macros replaced when macroData exists, otherwise as
            // given.
            destination.ctaArguments?.let { args ->
                putString(
                    "cta.url",
                    args.macroData?.let { BeaconMacroReplacer.replaceMacros(it, destination.url) } ?: destination.url
                )
                args.glanceId?.let { putString("glanceId", it) }
                putBoolean("loadAndroidJs", args.loadAndroidJs)
                putBoolean("canShowKeyboard", args.canShowKeyBoard)
                // The height key is written only when a height is given, so it is absent
                // otherwise.
                args.bottomSheetHeight?.let { putFloat("cta.view.height", it.toFloat()) }
                putParcelable("loaderConfig", CtaLoaderOptions(args.customLoaderUrl))
                putBoolean("cta.view.hide.cross.icon", args.hideCrossIcon)
                putBoolean("cta.view.remove.top.padding", args.removeTopPadding)
                putBoolean("cta.view.scrollable", args.isDraggable)
                // Stored inverted: canShowTitle true puts hide.header false.
                putBoolean("cta.view.hide.header", !args.canShowTitle)
                putString("cta_source", args.ctaSource)
                putBoolean("peekFromLs", args.peekFromLs)
                putString("local.asset.path",args.localAssetPath)
            }
        }

        // commitAllowingStateLoss lets the add go through even after the host saved its state; add
        // rather than replace leaves any earlier fragment under the same tag in place.
        fragmentManager?.beginTransaction()
            ?.add(
                containerId,
                ActionDialogFragment.newInstance(argsBundle),
                CTA_DESTINATION_FRAGMENT_TAG
            )
            ?.commitAllowingStateLoss()
    }

    /**
     * Returns true only when a CTA fragment is open: the url is first passed to it if it
     * implements IntroListener, then the fragment is removed.
     */
    override fun canNavigateTo(url: String?): Boolean {
        val fragment = findCtaFragment() ?: return false
        (fragment as? IntroListener)?.onLinkClicked(url)
        fragmentManager?.beginTransaction()
            ?.remove(fragment)
            ?.commitAllowingStateLoss()

        return true
    }

    /**
     * Signals finish to the open CTA fragment if it is an IntroListener, without removing it.
     */
    override fun dispose() {
        (findCtaFragment() as? IntroListener)?.onFinished()
    }

    override fun addBridgeCallback(callback: WebBridgeCallback) {
        val fragment = findCtaFragment() as? ActionDialogFragment ?: return
        // The fragment holds the callback only through a WeakReference, so the caller must keep
        // its own reference for it to stay reachable.
        fragment.callbackRef = WeakReference(callback)
        val config = fragment.bridgeConfig

        // The bridge gets the callback just passed in.
        config.bridgeApi?.setCallback(callback)
    }

    companion object {
        private const val CTA_DESTINATION_FRAGMENT_TAG = "CtaDestinationFragment"
    }
}
