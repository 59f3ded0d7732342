/*
 * Profile variant of BaseLiveWidgetView. It inflates its own layout, fills the base class's view
 * references from it, draws the red dot as a round ketchup-coloured shape and hides the visibility
 * icon.
 */
package com.dorririx.core.livegrid

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import com.dorririx.core.R
import com.dorririx.core.kotlinExtensions.gone
import com.dorririx.lib_common.di.ResourceProviderComponent
import com.dorririx.lib_common.di.ResourceProviderComponentHolder
import com.dorririx.lib_common.resourceProvider.ResourceProvider

class ProfileLiveWidgetView : BaseLiveWidgetView {

    private val resourceProvider: ResourceProvider by lazy {
        (ResourceProviderComponentHolder.get() as ResourceProviderComponent).getResourceProvider()
    }

    /**
     * Passes -1 as defStyle into the full constructor, so both paths inflate the layout once.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        View.inflate(context, R.layout.profile_live_widget_view, this)
        mUserName = findViewById(R.id.user_name)
        mUserImage = findViewById(R.id.user_image)
        mLiveCount = findViewById(R.id.live_count)
        closeBtn = findViewById(R.id.btnClose)
        mVisibilityIcon = findViewById(R.id.visibility_icon)
        coinCountClick = findViewById(R.id.coin_count_click)

        val redDot = findViewById<View>(R.id.red_dot)
        val shape = GradientDrawable()
        shape.setColor(resourceProvider.getColor(R.color.ketchup))
        // GradientDrawable limits the radius to half the shorter side, so this huge value makes
        // the dot fully rounded at any size.
        shape.cornerRadius = Float.MAX_VALUE
        redDot.background = shape
        mVisibilityIcon.gone()
    }
}
