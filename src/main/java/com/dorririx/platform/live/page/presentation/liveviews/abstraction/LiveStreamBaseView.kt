package com.dorririx.platform.live.page.presentation.liveviews.abstraction

import android.content.Context
import android.util.AttributeSet

/**
 * The other version's name of the stream widgets' base (the product tiles' bottom content, the commerce and fomo
 * widgets, the cart bag, the request-to-join card): it is [LiveStreamViewBase], its config, scope and reset.
 */
open class LiveStreamBaseView(context: Context, attrs: AttributeSet?) : LiveStreamViewBase(context, attrs)
