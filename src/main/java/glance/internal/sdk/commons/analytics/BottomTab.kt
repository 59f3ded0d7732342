/*
 * Defines the bottom tabs as singleton objects that can travel through a Parcel. Writing stores
 * only the object's simple class name, and CREATOR reads that string back and matches it against
 * the known tabs.
 */
package glance.internal.sdk.commons.analytics

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface BottomTab : Parcelable {
  /**
   * Returns 0 because a tab writes only a string and carries no file descriptors.
   */
  override fun describeContents() = 0

  /** A tab is written as its name; CREATOR maps the name back to the object. */
  override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(javaClass.simpleName)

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

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<BottomTab> {
      override fun createFromParcel(source: Parcel): BottomTab {
        val name = source.readString()
        // A null or unmatched name falls through to Unknown, so reading never fails on an
        // unexpected string.
        return listOf(Bundle, Highlight, News, Sports, Game, Profile).firstOrNull { it.javaClass.simpleName == name } ?: Unknown
      }

      override fun newArray(size: Int) = arrayOfNulls<BottomTab>(size)
    }
  }
}
