/*
 * Event listener bound to a gifts fragment; its error and event callbacks do nothing.
 */
package com.dorririx.platform.gifting.presentation

import com.dorririx.common.listener.BaseEventListener

class GiftOfferListener(fragment: LiveGiftsFragment) : BaseEventListener() {
    override fun onError(vararg args: Any?) {
    }

    override fun onEvent(vararg args: Any?) {
    }

}
