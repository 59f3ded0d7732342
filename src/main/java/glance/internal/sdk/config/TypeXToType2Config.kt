/*
 * Holds three optional feature flags and carries them across Android process boundaries as a
 * Parcelable. createFromParcel reads each flag back in the same order that writeToParcel writes
 * it. A null flag stays null after the round trip rather than taking its default.
 */
package glance.internal.sdk.config

import android.os.Parcel
import android.os.Parcelable

import glance.internal.sdk.commons.proguard.annotation.Keep

@Keep
data class TypeXToType2Config(
    val enable: Boolean? = ENABLE_DEFAULT,
    val isResetEnabled: Boolean? = IS_RESET_USER_STATE_DEFAULT,
    val isOverriddenEnabled: Boolean? = IS_USER_OVERRIDDEN_ALLOWED_DEFAULT,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TypeXToType2Config> {
            // Reads the fields in constructor order. A zero marker gives null and does not read a
            // value int, so a present flag takes two ints and a null flag takes one.
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                TypeXToType2Config(
                    if (readInt() != 0) readInt() != 0 else null,
                    if (readInt() != 0) readInt() != 0 else null,
                    if (readInt() != 0) readInt() != 0 else null
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<TypeXToType2Config>(size)
        }

        const val ENABLE_DEFAULT = false
        const val IS_RESET_USER_STATE_DEFAULT = false
        /**
         * Unlike the other two defaults, this one is true.
         */
        const val IS_USER_OVERRIDDEN_ALLOWED_DEFAULT = true
    }

    override fun describeContents() = 0

    // Each nullable flag is written as a presence marker followed by its value.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (enable == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (enable) 1 else 0)
        }
        if (isResetEnabled == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (isResetEnabled) 1 else 0)
        }
        if (isOverriddenEnabled == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (isOverriddenEnabled) 1 else 0)
        }
    }
}
