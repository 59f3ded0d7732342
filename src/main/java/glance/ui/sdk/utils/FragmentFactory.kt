/*
 * Builds the fragment that renders a bubble glance, picking the fragment class from the glance's
 * integer type. The glance is passed through an arguments bundle holding the parcelable glance, a
 * position of 0 and a tag string naming the fragment kind. Arguments are set before the fragment
 * is returned, so the framework keeps them when it recreates the fragment.
 */
package glance.ui.sdk.utils

import android.os.Bundle
import glance.ui.sdk.bubbles.models.BubbleGlance
import glance.ui.sdk.bubbles.views.MobileNativeAdFragment
import glance.ui.sdk.bubbles.views.glance.fragments.ArticleGlanceFragment
import glance.ui.sdk.bubbles.views.glance.fragments.GlanceFragment
import glance.ui.sdk.bubbles.views.glance.fragments.NativeVideoGlanceFragmentV2
import glance.ui.sdk.bubbles.views.glance.fragments.WebpeekGlanceFragment

object FragmentFactory {

    /**
     * Types 1, 3, 4 and 5 are handled; any other value, including 2, throws
     * IllegalArgumentException, so callers must filter unsupported types first.
     */
    fun createGlanceFragment(glance: BubbleGlance): GlanceFragment {
        return when (glance.type) {
            1 -> {
                val bundle = Bundle().apply {
                    putParcelable("bubble.glance", glance)
                    // Position is always 0 here, whatever place the glance has in a list.
                    putInt("bubble.glance.position", 0)
                    // The tag string differs per branch and is the only bundle value that tells
                    // the fragment kinds apart.
                    putString("FragmentTAG", "Article")
                }
                ArticleGlanceFragment().apply {
                    arguments = bundle
                }
            }
            3 -> {
                val bundle = Bundle().apply {
                    putParcelable("bubble.glance", glance)
                    putInt("bubble.glance.position", 0)
                    putString("FragmentTAG", "Webpeek")
                }
                WebpeekGlanceFragment().apply {
                    arguments = bundle
                }
            }
            4 -> {
                val bundle = Bundle().apply {
                    putParcelable("bubble.glance", glance)
                    putInt("bubble.glance.position", 0)
                    putString("FragmentTAG", "NativeVideo_v2")
                }
                NativeVideoGlanceFragmentV2().apply {
                    arguments = bundle
                }
            }
            5 -> {
                val bundle = Bundle().apply {
                    putParcelable("bubble.glance", glance)
                    putInt("bubble.glance.position", 0)
                    putString("FragmentTAG", "MobileNative")
                }
                MobileNativeAdFragment().apply {
                    arguments = bundle
                }
            }
            else  -> throw IllegalArgumentException("Unknown Peek type")
        }
    }
}
