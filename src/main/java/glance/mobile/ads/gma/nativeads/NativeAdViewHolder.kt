package glance.mobile.ads.gma.nativeads

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.google.android.gms.ads.nativead.NativeAdView
import glance.mobile.ads.R
import java.lang.ref.WeakReference

/** Renders a native ad (GmaNativeAd.render): its template laid out in the page's container, the views it shows. */
class NativeAdViewHolder(
    val ad: GmaNativeAd
) {
    var nativeAdView: NativeAdView? = null
    /**
     * The container and text view are held weakly so the holder does not keep them alive.
     * nativeAdView is held strongly.
     */
    var containerRef: WeakReference<FrameLayout?> = WeakReference(null)
    var textViewRef: WeakReference<TextView?> = WeakReference(null)

    /** Lays the ad out with [layoutRes] (a NativeAdView with its headline, body and call to action) in [container]. */
    fun render(@LayoutRes layoutRes: Int, container: FrameLayout) {
        clear()
        val view = LayoutInflater.from(container.context).inflate(layoutRes, container, false) as NativeAdView
        val headline = view.findViewById<TextView>(R.id.ad_headline)
        val body = view.findViewById<TextView>(R.id.ad_body)
        val callToAction = view.findViewById<TextView>(R.id.ad_call_to_action)
        headline?.text = ad.nativeAd.headline
        body?.text = ad.nativeAd.body
        callToAction?.text = ad.getAdLabel()
        view.setHeadlineView(headline)
        view.setBodyView(body)
        view.setCallToActionView(callToAction)
        view.setNativeAd(ad.nativeAd)
        container.addView(view)
        nativeAdView = view
        containerRef = WeakReference(container)
        textViewRef = WeakReference(callToAction)
    }

    /** Takes the ad out of the container it was rendered in. */
    fun clear() {
        nativeAdView?.let { containerRef.get()?.removeView(it) }
        nativeAdView?.destroy()
        nativeAdView = null
        containerRef = WeakReference(null)
        textViewRef = WeakReference(null)
    }
}
