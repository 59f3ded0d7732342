package com.dorririx.platform.live.page.presentation.viewlistener

import com.dorririx.platform.live.attendees.presentation.listeners.AttendeeListener
import com.dorririx.platform.live.fomo.presentation.FomoListener
import com.dorririx.platform.live.productdetail.presentation.listeners.ProductViewListener

/** The per-widget listeners of a stream's views. */
interface LiveStoryViewCallbacks {
    fun getFomoPresenter(): FomoListener

    fun getProductDetailListener(): ProductViewListener

    /** A viewer's request to join the stage (the request strip's join); none where the page hands none. */
    fun getAttendeesRequestListener(): AttendeeListener? = null
}
