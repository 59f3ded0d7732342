/*
 * Wraps a loaded native ad with the state needed to show it: a lazily made view holder, a brand
 * colour, and an optional ambient colour. The ambient colour is taken from the ad's main image on
 * a background coroutine at construction. Rendering and clearing go through the holder, and
 * destroy clears the views before releasing the ad.
 */
package glance.mobile.ads.gma.nativeads

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.palette.graphics.Palette
import com.google.android.gms.ads.nativead.NativeAd
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.extensions.isFireTv
import glance.mobile.ads.R
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GmaNativeAd(
    val adId: String,
    val context: Context?,
    val nativeAd: NativeAd,
    val prefix: String?,
    val checkAppPromotion: Boolean,
    val useAmbientColor: Boolean,
    val fallbackColor: Int?
) : CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default

    val createdAtMillis: Long = System.currentTimeMillis()
    /**
     * Null when no context is given, which also leaves ambientColor null.
     */
    val brandColor = context?.let { ContextCompat.getColor(it, R.color.glance_red) }
    /**
     * Stays null until fetchAmbientColor finishes, and for good when useAmbientColor is false.
     */
    var ambientColor: Int? = null

    /** The views the ad is rendered in, made on the first render. */
    val renderer: Lazy<NativeAdViewHolder> = lazy {
        NativeAdViewHolder(this)
    }

    init {
        if (useAmbientColor) {
            launch { fetchAmbientColor() }
        }
    }

    fun destroy() {
        Logger.info("Destroying ad $adId")
        clearRenderer()
        nativeAd.destroy()
    }

    fun clearRenderer() {
        // Checks isInitialized so that clearing never creates a holder that was never rendered.
        if (renderer.isInitialized()) renderer.value.clear()
    }

    fun getAdLabel(): String? {
        val label = nativeAd.callToAction
        // Prefix "Get" and call to action "Install" give "Get Install"; otherwise the call to
        // action is returned unchanged, possibly null.
        return if (isAppPromotion() && context?.isFireTv() == true && !prefix.isNullOrEmpty()) {
            "$prefix $label"
        } else {
            label
        }
    }

    fun render(
        @LayoutRes layoutRes: Int,
        container: FrameLayout
    ) {
        renderer.value.render(layoutRes, container)
    }

    private fun fetchAmbientColor() {
        // Starts from the brand colour; without an image, or if conversion or palette generation
        // throws, that colour is kept.
        var color = brandColor ?: return
        nativeAd.mediaContent?.mainImage?.let { drawable ->
            try {
                val bitmap = if (drawable is BitmapDrawable) drawable.bitmap else drawable.toBitmap()
                if (bitmap != null) {
                    Palette.Builder(bitmap).generate().dominantSwatch?.let { color = it.rgb }
                }
            } catch (ex: Exception) {
                Logger.error("Error fetching ambient color for drawable", ex)
            }
        }
        ambientColor = color
    }

    /** Whether the ad's media is a video (its controller then plays, pauses and mutes it). */
    fun isVideo(): Boolean = nativeAd.mediaContent?.hasVideoContent() == true

    /**
     * True when the check is off, when the response has no extras, or when the extras carry an app
     * promotion type.
     */
    fun isAppPromotion(): Boolean =
        !checkAppPromotion || nativeAd.responseInfo?.responseExtras == null ||
            nativeAd.responseInfo?.responseExtras?.getString("app_promotion_type") != null
}
