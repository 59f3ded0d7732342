package glance.internal.sdk.commons.analytics

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable, so any tab object can be passed through a Bundle or saved state.
 */
sealed interface BottomTab : Parcelable {
  @Parcelize
  data object Bundle : BottomTab

  @Parcelize
  data object Highlight : BottomTab

  @Parcelize
  data object News : BottomTab

  @Parcelize
  data object Sports : BottomTab

  @Parcelize
  data object Game : BottomTab

  @Parcelize
  data object Profile : BottomTab

  @Parcelize
  data object Unknown : BottomTab
}
