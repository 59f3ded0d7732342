/*
 * Routes pitara events from the stream view to two places: analytics events built with the
 * NavigationDataListener's logger, and fragments shown through the LiveNavigationViewListener's
 * page navigator. Each logging method reads the logger fresh on every call and quietly skips when
 * it is null. The show methods always open a fragment. Each fragment gets its model as a
 * Parcelable argument under a key of its own, so the fragment has to read it back with that same
 * key. Trigger and end events are impressions under live_tab, while the click is a click event
 * under live.
 */
package com.dorririx.platform.live.page.presentation.viewlistener

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dorririx.analytics_api.data.events.ClickEvent
import com.dorririx.analytics_api.data.events.ImpressionEvent
import com.dorririx.platform.live.page.domain.datalistener.NavigationDataListener
import com.dorririx.platform.live.pitara.presentation.fragments.CoinPitaraFragment
import com.dorririx.platform.live.pitara.presentation.fragments.CouponPitaraFragment
import com.dorririx.platform.live.pitara.presentation.fragments.PitaraCompletionBottomFragment
import com.dorririx.platform.live.pitara.presentation.fragments.PrePitaraFragment
import com.dorririx.platform.live.pitara.presentation.listeners.PitaraListener
import com.dorririx.platform.live.pitara.presentation.model.CouponPitara
import com.dorririx.platform.live.pitara.presentation.model.PitaraBottomSheetModel
import com.dorririx.platform.live.pitara.presentation.model.PitaraRequestModel
import com.dorririx.platform.live.pitara.presentation.model.PrePitaraModel

internal class PitaraEventListener(
    private val livePageViewListener: LiveNavigationViewListener,
    private val navigationDataListener: NavigationDataListener
) : PitaraListener {

    /**
     * Logs the end of a pitara as an impression. The logger's common params are merged in by
     * addCommonParams before the event is sent.
     */
    override fun logPitaraEnd(
        stid: String?,
        userId: String?,
        pitaraState: String?,
        pitaraId: String?,
        pitaraType: String?
    ) {
        val liveLogger = navigationDataListener.liveLogger
        liveLogger?.let {
            // Unlike the other keys, pitara_state keeps a null as null instead of turning it into
            // an empty string. That is why this map's values are nullable.
            val params = hashMapOf<String, String?>(
                "user_id" to (userId ?: ""),
                "stid" to (stid ?: ""),
                "pitara_Id" to (pitaraId ?: ""),
                "pitara_state" to pitaraState,
                "pitara_type" to (pitaraType ?: "")
            )
            val event = ImpressionEvent(
                eventType = "impression",
                eventAction = "live_tab",
                params = it.addCommonParams(params),
                eventCategory = "pitara_end",
                eventSubCategory = "viewer_stream",
                trainingWorkspaceId = it.sourceInfo().sourceName()
            )
            it.analyticsLogger().log(event)
        }
    }

    /**
     * Logs a pitara tap as a click event. The stream id travels in the event's streamId field and
     * is not put in the params map.
     */
    override fun logPitaraClick(
        stid: String?,
        userId: String?,
        pitaraState: String?,
        pitaraId: String?,
        pitaraType: String?
    ) {
        val liveLogger = navigationDataListener.liveLogger
        liveLogger?.let {
            // live_card_id falls back to the literal N/A when the session helper or its card id is
            // missing. For example, with no session helper, live_card_id is N/A.
            val params = hashMapOf<String, String?>(
                "user_id" to (userId ?: ""),
                "pitara_Id" to (pitaraId ?: ""),
                "pitara_state" to pitaraState,
                "pitara_type" to (pitaraType ?: ""),
                "live_card_id" to (liveLogger.sessionHelper?.liveCardId ?: "N/A")
            )
            val event = ClickEvent(
                eventType = "click",
                eventAction = "live",
                params = it.addCommonParams(params),
                eventCategory = "pitara_click",
                eventSubCategory = "viewer_stream",
                streamId = stid,
                channelId = null,
                trainingWorkspaceId = it.sourceInfo().sourceName()
            )
            it.analyticsLogger().log(event)
        }
    }

    /**
     * This is the only show method here that passes a tag, PitaraBottomSheetFragment, along with
     * the fragment.
     */
    override fun showPitaraBottomSheet(pitaraBottomSheetModel: PitaraBottomSheetModel) {
        livePageViewListener.livePageNavigator.showFragment(
            PitaraCompletionBottomFragment().also {
                val bundle = Bundle()
                bundle.putParcelable("key_bundle_pitara_model", pitaraBottomSheetModel)
                it.arguments = bundle
            },
            "PitaraBottomSheetFragment")
    }

    override fun showPitaraRequest(model: PitaraRequestModel) {
        // A coupon pitara gets CouponPitaraFragment with the key model_key. Any other pitara type
        // falls through to CoinPitaraFragment with a different key, so a new pitara subtype would
        // open the coin screen.
        val fragment: Fragment = if (model.pitara is CouponPitara) {
            CouponPitaraFragment().also {
                val bundle = Bundle()
                bundle.putParcelable("model_key", model)
                it.arguments = bundle
            }
        } else {
            CoinPitaraFragment().also {
                val bundle = Bundle()
                bundle.putParcelable("key_bundle_pitara_request_model", model)
                it.arguments = bundle
            }
        }
        livePageViewListener.livePageNavigator.showFragment(fragment, null)
    }

    /**
     * Shows the pre-pitara screen with its model under the key model, and no tag.
     */
    override fun showPrePitara(model: PrePitaraModel) {
        livePageViewListener.livePageNavigator.showFragment(
            PrePitaraFragment().also {
                val bundle = Bundle()
                bundle.putParcelable("model", model)
                it.arguments = bundle
            },
            null
        )
    }

    /**
     * Delegates entirely to the logger's own logPitaraAction, passing the values through
     * unchanged. Nothing happens without a logger.
     */
    override fun logPitaraAction(
        streamId: String?,
        userId: String?,
        pitaraState: String?,
        pitaraId: String?
    ) {
        val liveLogger = navigationDataListener.liveLogger
        liveLogger?.logPitaraAction(streamId, userId, pitaraState, pitaraId)
    }

    /**
     * Logs the pre-pitara trigger impression. Its params layout matches logPitaraTrigger, and only
     * the event category differs.
     */
    override fun logPrePitaraTrigger(
        stid: String?,
        userId: String?,
        pitaraId: String?,
        pitaraType: String?
    ) {
        val liveLogger = navigationDataListener.liveLogger
        liveLogger?.let {
            // All four values are turned into empty strings when null, so the inferred map has
            // non-null String values.
            val params = hashMapOf(
                "user_id" to (userId ?: ""),
                "stid" to (stid ?: ""),
                "pitara_Id" to (pitaraId ?: ""),
                "pitara_type" to (pitaraType ?: "")
            )
            val event = ImpressionEvent(
                eventType = "impression",
                eventAction = "live_tab",
                params = it.addCommonParams(params),
                eventCategory = "pre_pitara_trigger",
                eventSubCategory = "viewer_stream",
                trainingWorkspaceId = it.sourceInfo().sourceName()
            )
            it.analyticsLogger().log(event)
        }
    }

    /**
     * Logs the main pitara trigger as an impression in the pitara_trigger category.
     */
    override fun logPitaraTrigger(
        stid: String?,
        userId: String?,
        pitaraId: String?,
        pitaraType: String?
    ) {
        val liveLogger = navigationDataListener.liveLogger
        liveLogger?.let {
            val params = hashMapOf(
                "user_id" to (userId ?: ""),
                "stid" to (stid ?: ""),
                "pitara_Id" to (pitaraId ?: ""),
                "pitara_type" to (pitaraType ?: "")
            )
            val event = ImpressionEvent(
                eventType = "impression",
                eventAction = "live_tab",
                params = it.addCommonParams(params),
                eventCategory = "pitara_trigger",
                eventSubCategory = "viewer_stream",
                trainingWorkspaceId = it.sourceInfo().sourceName()
            )
            it.analyticsLogger().log(event)
        }
    }

}
