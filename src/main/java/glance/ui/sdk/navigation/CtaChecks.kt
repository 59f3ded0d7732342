package glance.ui.sdk.navigation

import glance.content.sdk.model.Cta

/**
 * The CTA asks for the phone to be unlocked before its link opens.
 */
internal fun Cta.shouldUnlock(): Boolean = openUrlCta?.shouldUnlock == true

/**
 * A link into the app itself (glance://...), which a tab opens.
 */
internal fun String.isGlanceDeeplink(): Boolean = startsWith("glance://")
