/*
 * Holds one on/off flag, true by default, and carries it through a Parcel as a single int.
 */
package glance.internal.sdk.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class T2T4Config(
  val isEnabled: Boolean = true,
) : Parcelable {
  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeInt(if (isEnabled) 1 else 0)
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<T2T4Config> {
    /**
     * Reads back the single int written above. Any nonzero value means enabled.
     */
    override fun createFromParcel(parcel: Parcel): T2T4Config = with(parcel) {
      T2T4Config(
        isEnabled = readInt() != 0
      )
    }

    override fun newArray(size: Int): Array<T2T4Config?> = arrayOfNulls(size)
  }
}
