/*
 * Supplies the home ViewPager2 with its pages: one container fragment for each entry in tabs, each
 * given its tab as a parcelable argument.
 */
package com.selrofen.home.presentation.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.selrofen.home.data.models.BottomTabResponse
import com.selrofen.home.presentation.fragment.TabContainerFragment

/** One [TabContainerFragment] per bottom tab (ViewPager2 tags them "f<position>"). */
internal class HomePagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    /**
     * Setting this raises no change notification, so TabsManager sets it before it attaches the
     * adapter.
     */
    var tabs: List<BottomTabResponse> = emptyList()

    override fun getItemCount() = tabs.size

    override fun createFragment(position: Int): Fragment = TabContainerFragment().apply {
        arguments = Bundle().apply { putParcelable("bottomTab", tabs[position]) }
    }
}
