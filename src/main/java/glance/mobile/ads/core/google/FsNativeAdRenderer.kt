/*
 * Fills the text, icon and unlock-message subviews of a Google NativeAdView from a NativeAd,
 * finding each subview by resource id. A missing subview is skipped without error. Most setters
 * also assign the filled view to the matching NativeAdView slot (headlineView, bodyView,
 * callToActionView, advertiserView, iconView); fallback content is shown without being assigned.
 * Dominant-colour extraction suspends and runs on the dispatcher passed as `scope`. The background
 * gradient is set only once per view.
 */
package glance.mobile.ads.core.google

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.foundation.gestures.d
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import glance.mobile.ads.R
import glance.mobile.ads.utils.ColorExtractor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class FsNativeAdRenderer(val scope: CoroutineDispatcher) : AdRenderer() {
    override suspend fun extractDominantColor(context: Context, drawable: Drawable?): Int {
        // A null drawable returns this colour at once, without switching dispatchers.
        val defaultColor = context.getColor(R.color.glance_black)
        if (drawable == null) return defaultColor // Default black

        // The caller suspends while extraction runs on the injected dispatcher; `defaultColor` is
        // also passed to ColorExtractor.
        return withContext(scope) {
            ColorExtractor.extractDominantColor(defaultColor, drawable)
        }
    }

    override fun stopUnlockAnimation(view: NativeAdView?) {
        // With a null view or no animation view in the layout, this call does nothing.
        view?.findViewById<LottieAnimationView>(R.id.unlock_message_animation)
            ?.run {
                cancelAnimation()
            }
    }

    override fun renderCallToAction(
        context: Context,
        isUnlocked: Boolean,
        defaultCta: String?,
        nativeAd: NativeAd,
        view: NativeAdView?
    ) {
        // The text is computed only when the view exists. If the view is null, or the computed
        // text is null, the existing CTA text stays as it is.
        val callToActionText: String? =
            view?.let { getCallToActionText(context, isUnlocked, defaultCta, nativeAd) }
        callToActionText?.let { cta ->
            view?.findViewById<TextView>(R.id.ad_call_to_action)?.apply {
                text = cta
            }
        }
    }

    override fun renderAdvertiser(ad: NativeAd, view: NativeAdView, defaultAdvertiser: String?) {
        val appNameView = view.findViewById<TextView>(R.id.ad_advertiser)
        appNameView?.apply {
            // The ad's own advertiser wins and is the only case assigned to advertiserView. The
            // default is displayed but not assigned. If both are blank, the view keeps its
            // previous text.
            if (!ad.advertiser.isNullOrBlank()) {
                text = ad.advertiser
                view.advertiserView = appNameView
            } else if (!defaultAdvertiser.isNullOrBlank()) {
                text = defaultAdvertiser
            }
        }
    }

    override fun setCallToAction(text: String?, view: NativeAdView) {
        val ctaView = view.findViewById<TextView>(R.id.ad_call_to_action)
        // Unlike renderCallToAction, a null `text` is written through, clearing the view, and the
        // view is always assigned to callToActionView.
        ctaView?.apply {
            ctaView.text = text
            view.callToActionView = ctaView
        }
    }

    override fun setBody(text: String?, view: NativeAdView) {
        val descriptionView = view.findViewById<TextView>(R.id.ad_description)
        // A null `text` is written through, clearing the description, and the view is still
        // assigned to bodyView.
        descriptionView?.apply {
            this.text = text
            view.bodyView = descriptionView
        }
    }

    override fun renderHeadline(ad: NativeAd, view: NativeAdView) {
        val headline = ad.headline
        // A null headline leaves the view's text unchanged and does not assign headlineView.
        headline?.let {
            val headlineView = view.findViewById<TextView>(R.id.ad_headline)
            headlineView?.let {
                headlineView.text = headline
                view.headlineView = headlineView
            }
        }
    }

    override fun renderIcon(nativeAd: NativeAd, view: NativeAdView) {
        val iconView = view.findViewById<ImageView>(R.id.ad_app_icon)
        iconView?.apply {
            // Only a real icon is assigned to iconView. The main-image fallback is only displayed.
            // If both are null, setImageDrawable(null) clears the image.
            if (nativeAd.icon?.drawable != null) {
                setImageDrawable(nativeAd.icon?.drawable)
                view.iconView = iconView
            } else {
                setImageDrawable(nativeAd.mediaContent?.mainImage)
            }
        }
    }

    override fun updateUnlockMessage(view: NativeAdView?, showUnlock: Boolean, context: Context) {
        view?.let {
            val lockContainer =
                view.findViewById<LinearLayout>(R.id.unlock_message_container)
            val lottieAnimationView =
                view.findViewById<LottieAnimationView>(R.id.unlock_message_animation)
            // The `&&` short-circuits, so `d.o` is not called when showUnlock is false.
            val shouldShowLockMessage = showUnlock && d.o(context)
            if (shouldShowLockMessage) {
                lockContainer?.visibility = View.VISIBLE
                lottieAnimationView?.playAnimation()
            } else {
                // GONE removes the container from layout. Cancelling the animation stops it from
                // running while hidden.
                lockContainer?.visibility = View.GONE
                lottieAnimationView?.cancelAnimation()
            }
        }
    }

    override fun applyBackgroundGradient(adContainer: NativeAdView, color: Int) {
        // Only a view without a background gets one, so the first colour applied stays. For
        // example, calling with red and then blue leaves a black→red→black gradient from top to
        // bottom.
        if (adContainer.background == null) {
            adContainer.background =
                GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(Color.BLACK, color, Color.BLACK)
                )
        }
    }
}
