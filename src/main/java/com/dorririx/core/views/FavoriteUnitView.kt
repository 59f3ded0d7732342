/*
 * IconButton subclass with nullable favorite texts and a private helper that sets text on a white
 * pill-shaped background, with more padding on the right than on the other sides.
 */
package com.dorririx.core.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import com.dorririx.core.util.AnalyticsTracker
import com.dorririx.lib_common.di.ResourceProviderComponent
import com.dorririx.lib_common.di.ResourceProviderComponentHolder
import com.dorririx.lib_common.resourceProvider.ResourceProvider

open class FavoriteUnitView : IconButton {



    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {}

    /**
     * Resolved on first access by casting the holder's component.
     */
    val resourceProvider: ResourceProvider by lazy {
        (ResourceProviderComponentHolder.get() as ResourceProviderComponent).provideResourceProvider()
    }

    var favText : String? = null
    var postFavText : String? = null


    private fun setTextWithBackground(text:String) {
        setText(text)
        setPadding(padding,padding, rightPadding,padding)
        setBackground(GradientDrawable().apply {
            setColor(Color.WHITE)
            // A huge corner radius fully rounds both ends into a pill.
            cornerRadius = Float.MAX_VALUE
        })
    }

    /**
     * 12dp on the right against 8dp elsewhere.
     */
    private val rightPadding = AnalyticsTracker.dpToPx(12f)
    private val padding = AnalyticsTracker.dpToPx(8f)

}
