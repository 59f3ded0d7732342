/*
 * Parcelable settings for an animated tab icon: Lottie URL, delay, repeat count and a
 * selected-state flag, each nullable with a default.
 */
package glance.internal.sdk.config.tabs

import android.os.Parcelable
import glance.internal.sdk.commons.proguard.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AnimatedIcon (

    val lottieAnimationUrl: String? = null,

    val animationDelay: Long? = 0,

    val animationRepeatCount: Int? = -1,

    val showOnSelectedState: Boolean? = false
) : Parcelable
