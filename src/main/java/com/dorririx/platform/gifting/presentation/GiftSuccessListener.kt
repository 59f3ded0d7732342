/*
 * Handles a successful gift send. It takes the Gift from the event arguments and publishes a
 * GiftSentEvent with the gift's icon and price to the fragment's shared view model. It then logs a
 * send_gift click event when a live logger is available, and finally dismisses the fragment.
 */
package com.dorririx.platform.gifting.presentation

import com.dorririx.analytics_api.data.events.ClickEvent
import com.dorririx.common.listener.BaseEventListener
import com.dorririx.common.models.Gift
import com.dorririx.platform.gifting.GiftSentEvent
import com.dorririx.platform.gifting.LiveGiftConfigModel
import com.dorririx.platform.live.page.domain.LiveLoggerImp

class GiftSuccessListener(val fragment: LiveGiftsFragment) :
    BaseEventListener() {
    override fun onError(vararg args: Any?) {
    }

    override fun onEvent(vararg args: Any?) {
        // the sent gift arrives as the second argument
        val giftData = args.getOrNull(1) as? Gift ?: return
        val sharedViewModel = fragment.sharedViewModel
        val amount = giftData.price

        // Assigning giftSentEvent.value notifies observers of the shared view model. The step is
        // skipped while the fragment has no shared view model.
        sharedViewModel?.let {
            val event = GiftSentEvent(giftData.icon, amount)
            it.giftSentEvent.value = event
        }

        sharedViewModel?.let {
            val imp: LiveLoggerImp?  = it.getLiveLogger()
            // Inside this block `it` is the LiveLoggerImp, not the view model, so the page name
            // and event logger below come from the logger.
            imp?.let {
                val config: LiveGiftConfigModel = fragment.liveUserGiftConfigConfig
                val params = hashMapOf("gift_id" to giftData.id, "amt" to amount.toString())
                val clickEvent = ClickEvent(
                    "click",
                    "live",
                    imp.buildParams(params),
                    "send_gift",
                    "live_feed",
                    config.fid,
                    config.sessionId,
                    it.getPageInfo().getPageName()
                )
                it.getEventLogger().log(clickEvent)

            }
        }

        // The fragment is dismissed even without a shared view model, but not when the second
        // argument is not a Gift, because that case returns early.
        fragment.dismiss()
    }

}
