/*
 * Shows a Google Mobile Ads native ad as one page of the bubbles feed. onGlanceReceived looks up
 * the ad for the HL_HOME_HORZ placement by glance id, so it must run before onViewCreated for the
 * ad to be rendered into the controls' ad container. onSourceShown and onSourceHidden play or
 * pause the ad's video, attach or detach this fragment as that placement controller's event
 * listener, and start or cancel the Lottie animation. Ad clicks may fire an unlock intent, and
 * onDestroyView releases the renderer and drops the ad.
 */
package glance.ui.sdk.bubbles.views

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.Space
import com.airbnb.lottie.LottieAnimationView
import glance.content.sdk.model.AppMeta
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.extensions.canShowUnlockFlow
import glance.mobile.ads.R as AdsR
import glance.mobile.ads.gma.nativeads.GmaNativeAd
import glance.mobile.ads.gma.nativeads.GmaNativeAdRegistry
import glance.mobile.ads.gma.nativeads.NativeAdViewHolder
import glance.mobile.ads.model.AdPlacement
import glance.mobile.ads.model.NativeAdEventListener
import glance.render.sdk.extensions.setGone
import glance.render.sdk.extensions.setVisible
import glance.ui.sdk.R
import glance.ui.sdk.bubbles.adapters.HighlightTiming
import glance.ui.sdk.bubbles.di.BubbleComponent
import glance.ui.sdk.bubbles.helpers.UserActionHelper
import glance.ui.sdk.bubbles.models.BubbleDisplayMode
import glance.ui.sdk.bubbles.models.BubbleGlance
import glance.ui.sdk.bubbles.views.glance.fragments.GlanceFragment
import glance.ui.sdk.databinding.ControlsBinding
import glance.ui.sdk.feed.domain.FeedSource
import javax.inject.Inject

class MobileNativeAdFragment :
    GlanceFragment(R.layout.fragment_mobile_native_ad),
    NativeAdEventListener {

    companion object

    /**
     * Set in onGlanceReceived and cleared in onDestroyView. Every use is null-safe, so with no ad
     * the page renders nothing and counts as "no ad set" for the unlock checks.
     */
    private var gmaNativeAd: GmaNativeAd? = null

    @Inject
    lateinit var gmaNativeAdManager: GmaNativeAdRegistry

    @Inject
    lateinit var userActionHelper: UserActionHelper

    /** The page's controls: its content group, the ad's container, the unlock message. */
    private var secondaryControlsBinding: ControlsBinding? = null

    /**
     * Hides the bubble host and the content group, then re-applies the layout-or-space choice.
     */
    override fun onStop2() {
        bubbleViewHost?.hide()
        super.onStop2()
        secondaryControlsBinding?.run {
            group?.setGone()
        }
        updateAdVisibility()
    }

    override fun onGlanceResumed(trigger: BubbleDisplayMode) {
        bubbleViewHost?.show()
    }

    override fun onViewCreated(
        inflatedView: View,
        savedInstanceState: Bundle?,
    ) {
        secondaryControlsBinding = ControlsBinding.bind(inflatedView)
        super.onViewCreated(inflatedView, savedInstanceState)
        (secondaryControlsBinding?.adContainer as FrameLayout?)?.let {
            gmaNativeAd?.render(layoutRes = AdsR.layout.hl_fsn_ad_template, container = it)
            updateAdVisibility()
        } ?: Logger.e("Native ad container is null")
    }

    /**
     * This page has no app metadata.
     */
    override val appMeta: AppMeta?
        get() = null

    override fun onAdImpression() {
        //no op
    }

    /**
     * ctaStarted is recorded for every click. The unlock intent is sent only when the ad is null
     * or an app promotion and the device can show the unlock flow.
     */
    override fun onAdClicked() {
        Logger.d("onAdClicked requiresUnlock=${gmaNativeAd?.isAppPromotion()}")
        val glanceId = glance.glanceId
        analyticsManager.ctaStarted(glanceId)
        if (gmaNativeAd?.isAppPromotion() != false &&
            requireContext().canShowUnlockFlow()
        ) {
            val action = Intent("glance.action.trigger.unlock")
            userActionHelper.onPrimaryAction(
                glanceId = glanceId,
                intent = action,
                contentType = "mobile_native_ad"
            )
        }
    }

    override fun injectDependencies(bubbleComponent: BubbleComponent) {
        bubbleComponent.inject(this)
    }

    /**
     * Clears the renderer and drops the ad. A view created later renders nothing unless
     * onGlanceReceived runs again.
     */
    override fun onDestroyView() {
        Logger.d("destroying native ad fragment for ${glance.glanceId}")
        gmaNativeAd?.clearRenderer()
        gmaNativeAd = null
        super.onDestroyView()
    }

    override fun onSourceHidden(source: FeedSource) {
        super.onSourceHidden(source)
        gmaNativeAd?.run {
            if (this.isVideo()) {
                nativeAd.mediaContent?.videoController?.pause()
            }
        }
        // Detaches whatever listener the placement controller holds, not only this fragment, so no
        // ad events arrive while the page is hidden.
        gmaNativeAdManager.controllers[AdPlacement.HL_HOME_HORZ]?.adEventListener =
            null

        (secondaryControlsBinding?.lottieView as LottieAnimationView?)?.apply {
            cancelAnimation()
        }
    }

    override fun onSourceShown(source: FeedSource) {
        super.onSourceShown(source)
        gmaNativeAd?.run {
            // The renderer's value is cast to NativeAdViewHolder. The ad label is refreshed on
            // every show through the holder's weakly held text view.
            val viewHolder = (this.renderer.value as NativeAdViewHolder)
            viewHolder.textViewRef.get()?.text = viewHolder.ad.getAdLabel()
            // Defaults to muted when the view model has no mute state yet.
            val isMuted: Boolean = bubbleViewModel().muteState.value ?: true
            if (this.isVideo()) {
                nativeAd.mediaContent?.videoController?.apply {
                    mute(isMuted)
                    play()
                }
            }
        }

        // Makes this fragment the placement's listener, replacing any page registered before.
        gmaNativeAdManager.controllers[AdPlacement.HL_HOME_HORZ]?.adEventListener =
            this@MobileNativeAdFragment

        bubbleViewHost?.resume()

        (secondaryControlsBinding?.lottieView as LottieAnimationView?)?.playAnimation()
    }

    /**
     * Worked case: an ad whose isAppPromotion() is false makes the condition false even when
     * unlock is available, so the layout is hidden and the space shown.
     */
    private fun updateAdVisibility() {
        //show secondary controls for app promotions (or when no ad is set) if unlock is available
        //otherwise, show space
        if ((gmaNativeAd?.isAppPromotion() != false && requireContext().canShowUnlockFlow()).not()
        ) {
            secondaryControlsBinding?.layout?.setGone()
            (secondaryControlsBinding?.space as Space?)?.setVisible()
        } else {
            secondaryControlsBinding?.layout?.setVisible()
            (secondaryControlsBinding?.space as Space?)?.setGone()
        }
    }

    override fun onGlanceReceived(glance: BubbleGlance) {
        // The highlight timing is built from the glance's own duration before the ad is fetched.
        highlightAdapterState = HighlightTiming.AdapterState(glance.duration)
        gmaNativeAd = gmaNativeAdManager.getAd(AdPlacement.HL_HOME_HORZ, glance.glanceId)
    }
}
