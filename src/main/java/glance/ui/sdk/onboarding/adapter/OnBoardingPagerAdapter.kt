/*
 * Turns screenKeys into ViewPager2 pages: "VALUE_PROP", "LANGUAGE" and "CATEGORIES" map to their
 * fragments, and any other key gets a LanguageSelectionFragment. Each page takes the response and
 * nextPage in its constructor. Its arguments carry glanceId and the response. The adapter also
 * keeps one ValuePropsFragment reachable through getValuePropsFragment: one is made at
 * construction, and each VALUE_PROP page built later takes over its language code and replaces it.
 */
package glance.ui.sdk.onboarding.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import glance.internal.sdk.commons.Logger
import glance.ui.sdk.onboarding.fragment.CategorySelectionFragment
import glance.ui.sdk.onboarding.fragment.LanguageSelectionFragment
import glance.ui.sdk.onboarding.fragment.ValuePropsFragment
import glance.ui.sdk.onboarding.models.OnBoardingResponse

class OnBoardingPagerAdapter(
    fragmentActivity: FragmentActivity,
    private val onBoardingResponse: OnBoardingResponse?,
    private val screenKeys: List<String>,
    private val nextPage: (key: String) -> Unit,
    private val glanceId : String?
) : FragmentStateAdapter(fragmentActivity) {

    /**
     * Holds the most recently built VALUE_PROP page. Every page, including this one, is built
     * fresh in each createFragment.
     */
    private var valuePropsFragment =
        ValuePropsFragment(onBoardingResponse, nextPage).apply {
            val bundle = Bundle().apply {
                // Every page receives glanceId through its arguments under the key "glanceId"; those that
                // createFragment builds also get the response under "onBoardingResponse", which a page
                // rebuilt from saved state reads.
                putString("glanceId", glanceId)
            }
            arguments = bundle
        }

    /**
     * Returns whichever instance is current at the moment of the call, so a caller that holds the
     * result keeps the old one after createFragment replaces it.
     */
    fun getValuePropsFragment(): ValuePropsFragment = valuePropsFragment

    override fun getItemCount(): Int {
        // The page count equals the number of keys, duplicates included.
        return screenKeys.size
    }

    override fun createFragment(position: Int): Fragment {
        // position must lie within screenKeys; indexing out of range throws.
        return when (screenKeys[position]) {
            "VALUE_PROP" -> ValuePropsFragment(onBoardingResponse, nextPage).apply {
                val bundle = Bundle().apply {
                    putString("glanceId", glanceId)
                    putParcelable("onBoardingResponse", onBoardingResponse)
                }
                arguments = bundle
                // A language handed to the page before this one was built carries over.
                setLanguageCode(valuePropsFragment.getLanguageCode())
            }.also { valuePropsFragment = it }
            "LANGUAGE" -> LanguageSelectionFragment(
                onBoardingResponse,
                nextPage
            ).apply {
                val bundle = Bundle().apply {
                    putString("glanceId", glanceId)
                    putParcelable("onBoardingResponse", onBoardingResponse)
                }
                arguments = bundle
            }

            "CATEGORIES" -> CategorySelectionFragment(
                onBoardingResponse,
                nextPage
            ).apply {
                val bundle = Bundle().apply {
                    putString("glanceId", glanceId)
                    putParcelable("onBoardingResponse", onBoardingResponse)
                }
                arguments = bundle
            }
            else -> LanguageSelectionFragment(onBoardingResponse, nextPage).apply {
                val bundle = Bundle().apply {
                    putString("glanceId", glanceId)
                    putParcelable("onBoardingResponse", onBoardingResponse)
                }
                arguments = bundle
            }
        }
    }

    /**
     * Returns the key at position, or null when position is negative or past the end. With three
     * keys, for example, position 3 gives null.
     */
    fun getScreenKey(position: Int): String? {
        var adapterList: String? = null
        try {
            if (position < screenKeys.size && position >= 0) {
                adapterList = screenKeys[position]
            }
        } catch (ex: Exception) {
            Logger.i("got exception in getAdapterList")
        }
        return adapterList
    }
}
