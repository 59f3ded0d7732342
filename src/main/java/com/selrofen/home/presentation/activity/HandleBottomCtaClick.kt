/*
 * Sends a bottom CTA click to the activity's navigator and logs any thrown error instead of
 * passing it to the caller.
 */
package com.selrofen.home.presentation.activity

import com.selrofen.home.domain.models.Cta.BottomCta
import glance.internal.sdk.commons.Logger

internal suspend fun GlHomeActivity.handleBottomCtaClick(bottomCta: BottomCta) {
    try {
        bottomCtaNavigator.value.navigate(activity = this, ctaData = bottomCta)
    } catch (e: Throwable) {
        Logger.error(e, "Failed to navigate from bottom CTA")
    }
}
