/*
 * Handles clicks for several screens with one listener class. The kind value picks the action and
 * the type target is cast to, so a mismatched pair throws ClassCastException on click. Kind 0
 * toggles a settings switch, 1 closes the wallpaper preview, 3 opens the privacy portal, and 4
 * retries video playback. Every other value, 2 included, opens the more-options sheet for the
 * current glance through the target's swipe handler.
 */
package com.selrofen.app.ui

import android.net.Uri
import android.view.View
import com.selrofen.ui.privacy.PrivacySettingsActivity
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.util.NetworkUtil
import glance.ui.sdk.IntentLauncher
import glance.ui.sdk.bubbles.models.BubbleGlance
import glance.ui.sdk.bubbles.views.MoreOptionsFragment
import glance.ui.sdk.bubbles.views.glance.fragments.NativeVideoGlanceFragmentV2
import glance.ui.sdk.view.controller.impl.OverflowMenuControllerImpl
import glance.ui.sdk.view.handler.SwipeHandler
import java.lang.ref.WeakReference

/**
 * Click listeners for action
 */
class MultiActionClickListener2(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            // Nothing happens when getTurnOnSwitch returns null.
            0 -> (target as OldBaseSettingFragment<*>).getTurnOnSwitch()?.let { target.toggleChecked(it) }
            1 -> {
                (target as WallpaperPreviewActivity).setResult(0)
                target.finish()
            }
            3 -> {
                (target as PrivacySettingsActivity).onPrivacyPortalClicked()
                // The portal click is recorded before the fixed web form is launched.
                IntentLauncher.launchUrl(
                    target, Uri.parse(
                        "https://privacyportal-in.onetrust.com/webform/00000000-0000-0000-0000-000000000000/00000000-0000-0000-0000-000000000000"
                    )
                )
            }
            4 -> (target as NativeVideoGlanceFragmentV2).let {
                // Offline clicks do nothing and leave the error view in place.
                if (NetworkUtil.isConnected()) {
                    it.showErrorView(
                        false,
                        false
                    )
                    it.getPlayerController().retry()
                }
            }
            else -> {
                val swipeHandler: SwipeHandler = (target as OverflowMenuControllerImpl).swipeHandler
                val glance: BubbleGlance = swipeHandler.currentGlance()
                MoreOptionsFragment.Companion.getInstance(glance).apply {
                    // The sheet holds the listener only through a weak reference.
                    listener = WeakReference(
                        target.moreOptionsListener.value
                    )
                    try {
                        val manager = swipeHandler.fragmentManager()
                        // A null manager passes this check, but the let below then shows nothing,
                        // so the sheet opens only when the manager is non-null and its H flag is
                        // false.
                        if (manager == null || !manager.H) {
                            swipeHandler.fragmentManager()?.let {
                                i0(it, "MoreOptionsFragment")
                            }
                        }
                    }
                    catch (e: IllegalStateException) {
                        // When showing fails, the listener is cleared before the message is
                        // logged.
                        listener = null
                        Logger.log(androidx.activity.v.i("Unable to open More options sheet", e.localizedMessage))
                    }
                }
            }
        }
    }
}
