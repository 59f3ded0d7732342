/*
 * Custom widget that inflates its own layout into itself and stores child views in fields it does
 * not declare. These are the user name, image, live count, close button, visibility icon and
 * coin-count click area. The red dot next to the coin count gets a round drawable built in code,
 * and the visibility icon starts hidden.
 */
package com.dorririx.common.baseui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import com.dorririx.common.R
import com.dorririx.common.extentions.gone
import com.dorririx.lib_common.di.ResourceProviderComponentHolder
import com.dorririx.lib_common.resourceProvider.ResourceProvider

class ProfileLiveWidgetView : BaseWidgetView {

    /**
     * Created on first access, which happens inside the constructor when the red dot colour is
     * set.
     */
    private val resourceProvider: ResourceProvider by lazy {
        ResourceProviderComponentHolder.get().provideResourceProvider()
    }


    /**
     * JvmOverloads adds a two-argument constructor for XML inflation, in which defStyleAttr is -1.
     */
    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int = -1) : super(context, attributeSet, defStyleAttr) {
        // The layout is attached to this view, so the findViewById calls below search its
        // children.
        inflate(context, R.layout.profile_live_widget_view, this)
        mUserName = findViewById(R.id.user_name)
        mUserImage = findViewById(R.id.user_image)
        mLiveCount = findViewById(R.id.live_count)
        closeBtn = findViewById(R.id.btnClose)
        mVisibilityIcon = findViewById(R.id.visibility_icon)
        coinCountClick = findViewById(R.id.coin_count_click)
        val coinCountRedDot = findViewById<View>(R.id.red_dot)
        val coinCountRedDotShape = GradientDrawable()
        coinCountRedDotShape.setColor(resourceProvider.getColor(R.color.ketchup))
        // A very large radius is clamped by GradientDrawable to half the shorter side, so the dot
        // is a circle or pill whatever its size.
        coinCountRedDotShape.cornerRadius = Float.MAX_VALUE
        coinCountRedDot.background = coinCountRedDotShape
        mVisibilityIcon.gone()
    }
}
