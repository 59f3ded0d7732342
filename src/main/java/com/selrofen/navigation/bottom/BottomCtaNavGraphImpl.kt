/*
 * Checks whether a bottom CTA may navigate and, after success, opens its URL. navigateOnSuccess
 * reads the CTA's open URL, starts the unlock flow, then sends wallpaper-art URLs to the wallpaper
 * handler and other URLs to a deep link.
 */
package com.selrofen.navigation.bottom

import android.app.Application
import android.content.Context
import androidx.compose.foundation.gestures.d
import androidx.compose.foundation.layout.U
import com.selrofen.home.domain.models.CtaItem.BottomCta
import glance.internal.sdk.commons.Logger
import glance.ui.sdk.navigation.Destination
import glance.ui.sdk.navigation.Navigator

internal class BottomCtaNavGraphImpl(
    private val application: Application,
    private val navigator: Navigator,
    private val wallpaperHandler: WallpaperHandler,
    private val unlockFlow: UnlockFlow,
) : BottomCtaNavGraph {

    override fun canNavigate(bottomCta: BottomCta): Boolean {
        val cta = bottomCta.cta
        return U.D(cta) && d.o(application)
    }

    override suspend fun navigateOnSuccess(bottomCta: BottomCta, context: Context) {
        val cta = bottomCta.cta

        // Null when the CTA has no open-URL action or no URL.
        val uri = cta.getOpenUrlCta()?.getUrl()

        // A missing URL is logged and returns before the unlock flow starts.
        if (uri == null) {
            Logger.logException(Exception("navigateOnSuccess CTA URL is null for $cta"))
            return
        }

        unlockFlow.start()

        DeepLinks.run {
            when {
                uri.startsWith("glance://wallpaperArt", ignoreCase = true) -> {
                    wallpaperHandler.open(context)
                }

                else -> {
                    // Primary CTAs use the same check as canNavigate. If this is false, nothing
                    // navigates, but the unlock flow has already started.
                    val shouldDeepLink = when {
                        bottomCta.isPrimary -> U.D(cta) && !U.p(uri)
                        else -> U.s(cta) && !U.p(uri)
                    }
                    if (shouldDeepLink) {
                        val openIntent = Destination.DeepLink(uri, context.packageName)
                        navigator.navigate(openIntent)
                    }
                }
            }
        }
    }

}
