/*
 * Shows the CTA fragment under the given tag; an IllegalStateException from showing it is logged,
 * not thrown.
 */
package glance.ui.sdk.bubbles.views.glance.fragments

import glance.internal.sdk.commons.Logger

private fun WebpeekGlanceFragment.openCtaViewCoroutine(ctaFragmentTag: String) {
    try {
        getCtaFragment().show(childFragmentManager, ctaFragmentTag)
    } catch (ise: IllegalStateException){
        Logger.log("Unable to open CTA" + ise.localizedMessage)
    }
}
