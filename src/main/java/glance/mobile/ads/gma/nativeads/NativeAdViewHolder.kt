package glance.mobile.ads.gma.nativeads

import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAdView
import java.lang.ref.WeakReference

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
}
