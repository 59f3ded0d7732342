package com.selrofen.home.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2

/**
 * The home screen's root. Its tab pager takes horizontal swipes only while the tabs are expanded
 * ([setTabViewPager] with the pager); with none set the pager is not swiped between tabs.
 */
class SwipeContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var tabViewPager: ViewPager2? = null

    fun setTabViewPager(viewPager: ViewPager2?) {
        tabViewPager?.isUserInputEnabled = false
        viewPager?.isUserInputEnabled = true
        tabViewPager = viewPager
    }
}
