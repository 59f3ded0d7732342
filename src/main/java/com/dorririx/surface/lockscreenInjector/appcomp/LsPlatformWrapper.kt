/*
 * Implements the platform wrapper interface with mostly empty overrides. Only share-fragment
 * creation and the cached coin balance do any work. createShareFragment copies a URL's query
 * parameters into the arguments bundle of a new GenericShareFragment. The coin methods read and
 * write the shared LiveGiftCoinManager state, and writes take that object's lock so the balance
 * and its set flag change together.
 */
package com.dorririx.surface.lockscreenInjector.appcomp

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.dorririx.common.baseui.IBaseActivity
import com.dorririx.common.models.BillboardOpenMode
import com.dorririx.platform.gifting.LiveGiftCoinManager
import com.dorririx.platform.live.billboard.data.models.BillboardOpenModeArgs
import com.dorririx.platform.live.paywall.data.PaywallConfigModel
import com.dorririx.platform.live.paywall.data.PaywallPitaraConfigModel
import com.dorririx.platform.live.selfie.data.models.SelfieModel
import com.dorririx.platform.share.GenericShareFragment

class LsPlatformWrapper : com.dorririx.platform.base.wrapper.PlatformWrapper {

    /**
     * Defaults to a lambda that ignores all three arguments, and callers can replace it because it
     * is a var.
     */
    override var startLiveActivity: (FragmentActivity, String?, String?) -> Unit = { _, _, _ -> }

    override fun initialize(context: android.content.Context) {}

    override fun createShareFragment(url: String?): GenericShareFragment {
        return GenericShareFragment().apply {
            val bundle = android.os.Bundle()
            val uri = android.net.Uri.parse(url)
            bundle.putString("referralCode", uri.getQueryParameter("referralCode"))
            // A missing share_type gives 101, but a present non-numeric value makes toInt throw
            // NumberFormatException, so creating the fragment fails.
            val shareType = uri.getQueryParameter("share_type")?.toInt() ?: 101
            bundle.putInt("share_type", shareType)
            bundle.putString("uid", uri.getQueryParameter("uid"))
            bundle.putString("uname", uri.getQueryParameter("uname"))
            bundle.putString("image_url", uri.getQueryParameter("image_url"))
            bundle.putString("badge_url", uri.getQueryParameter("badge_url"))
            // Only a value equal to "true", ignoring case, yields true; a missing or any other
            // value gives false.
            bundle.putBoolean("share_ui_v1", uri.getQueryParameter("share_ui_v1")?.toBoolean() ?: false)
            bundle.putString("streamId", uri.getQueryParameter("streamId"))
            arguments = bundle
        }
    }

    override fun showPaywall(model: PaywallConfigModel?) {}

    override fun showPitaraPaywall(model: PaywallPitaraConfigModel?) {}

    override fun openBillboard(
        baseActivity: IBaseActivity,
        args: BillboardOpenModeArgs?,
        mode: BillboardOpenMode
    ) {}

    override fun openSelfie(activity: Activity?, model: SelfieModel?) {}

    override fun getCachedCoins(): Long? {
        // An unset balance and a stored zero both return null, so a cached 0 looks the same as no
        // cache to callers.
        if (LiveGiftCoinManager.isCoinBalanceSet && LiveGiftCoinManager.coinBalance != 0L) {
            return LiveGiftCoinManager.coinBalance
        }
        return null
    }

    override fun setCachedCoins(coins: Long) {
        synchronized(LiveGiftCoinManager) {
            LiveGiftCoinManager.coinBalance = coins
            LiveGiftCoinManager.isCoinBalanceSet = true
        }
    }
}
