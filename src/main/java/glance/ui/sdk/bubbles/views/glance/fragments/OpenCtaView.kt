/*
 * Shows the CTA fragment through the child fragment manager, and logs any IllegalStateException
 * from show instead of rethrowing it.
 */
package glance.ui.sdk.bubbles.views.glance.fragments

import glance.internal.sdk.commons.Logger

fun BaseWebPeekGlanceFragment.openCtaView(fragmentTag: String) {
    try {
        getCtaFragment().show(childFragmentManager, fragmentTag)
    } catch (e: IllegalStateException) {
        Logger.error("Unable to open CTA" + e.localizedMessage)
    }
}
