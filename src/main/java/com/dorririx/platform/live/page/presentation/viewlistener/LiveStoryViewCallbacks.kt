package com.dorririx.platform.live.page.presentation.viewlistener

import com.dorririx.platform.live.attendees.presentation.listeners.AttendeeListener
import com.dorririx.platform.live.fomo.presentation.FomoListener
import com.dorririx.platform.live.productdetail.presentation.listeners.ProductViewListener

/** The per-widget listeners of a stream's views. */
interface LiveStoryViewCallbacks {
    fun getFomoPresenter(): FomoListener

    /** A stream's product tiles' taps; none where the page hands none (the first commit's `ProductListener` is not built). */
    fun getProductDetailListener(): ProductViewListener? = null

    /** A viewer's request to join the stage (the request strip's join); none where the page hands none. */
    fun getAttendeesRequestListener(): AttendeeListener? = null
}
