/*
 * Holds a parcelable jobs setting whose nullable periodic factor defaults to 1.5 through the
 * no-argument constructor.
 */
package glance.internal.sdk.commons.config

import android.os.Parcelable
import glance.internal.sdk.commons.proguard.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class JobsConfig(
  @Keep
  val periodicFactor: Float?
) : Parcelable {
  constructor() : this(periodicFactor = 1.5f)

  companion object
}
