package com.dorririx.platform.live.page.presentation.viewlistener

import com.dorririx.platform.live.fomo.presentation.FomoListener
import com.dorririx.platform.live.productdetail.presentation.listeners.ProductViewListener

/** The per-widget listeners of a stream's views. */
interface LiveStoryViewCallbacks {
    fun getFomoPresenter(): FomoListener

    fun getProductDetailListener(): ProductViewListener
}
