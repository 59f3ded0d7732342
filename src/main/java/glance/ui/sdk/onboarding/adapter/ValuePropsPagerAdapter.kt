/*
 * Pages through valueProps with one ValuePropsItemFragment each, built with no constructor
 * arguments. The shared response and that page's ValuePropContent go into its arguments under
 * "onBoardingResponse" and "valuePropContent".
 */
package glance.ui.sdk.onboarding.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import glance.ui.sdk.onboarding.fragment.ValuePropsItemFragment
import glance.ui.sdk.onboarding.models.OnBoardingResponse
import glance.ui.sdk.onboarding.models.ValuePropContent

class ValuePropsPagerAdapter(
    activity: FragmentActivity,
    private val onBoardingResponse: OnBoardingResponse?,
    private val valueProps: List<ValuePropContent>
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        return valueProps.size
    }

    override fun createFragment(position: Int): Fragment {
        // ViewPager2 passes a position below getItemCount, which is valueProps.size.
        val valuePropContent = valueProps[position]
        return ValuePropsItemFragment().apply {
            arguments = Bundle().apply {
                putParcelable("onBoardingResponse", onBoardingResponse)
                putParcelable("valuePropContent", valuePropContent)
            }
        }
    }
}
