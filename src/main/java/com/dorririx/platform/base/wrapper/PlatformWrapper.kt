package com.dorririx.platform.base.wrapper

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.dorririx.common.baseui.IBaseActivity
import com.dorririx.common.models.BillboardOpenMode
import com.dorririx.platform.live.billboard.data.models.BillboardOpenModeArgs
import com.dorririx.platform.live.paywall.data.PaywallConfigModel
import com.dorririx.platform.live.paywall.data.PaywallPitaraConfigModel
import com.dorririx.platform.live.selfie.data.models.SelfieModel
import com.dorririx.platform.share.GenericShareFragment

/** What the app hosting the live platform does for it: the screens and state the live screens hand over to the host. */
interface PlatformWrapper {
    var startLiveActivity: (FragmentActivity, String?, String?) -> Unit

    fun initialize(context: Context)

    fun createShareFragment(url: String?): GenericShareFragment

    fun showPaywall(model: PaywallConfigModel?)

    fun showPitaraPaywall(model: PaywallPitaraConfigModel?)

    fun openBillboard(baseActivity: IBaseActivity, args: BillboardOpenModeArgs?, mode: BillboardOpenMode)

    fun openSelfie(activity: Activity?, model: SelfieModel?)

    fun getCachedCoins(): Long?

    fun setCachedCoins(coins: Long)

    /** Opens an OBS stream (its URL, then its overlay page's) in the host's live screen. */
    fun obsStreamOpener(): (FragmentActivity, String?, String?) -> Unit = startLiveActivity

    companion object {
        /** The host's wrapper, as the platform's graph holds it. */
        val delegate: PlatformWrapper get() = com.dorririx.platform.di.PlatformComponentHolder.getComponent().platformWrapper()
    }
}
