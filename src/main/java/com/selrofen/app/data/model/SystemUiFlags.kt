/*
 * Holds three nullable Boolean switches and makes them Parcelable by hand. writeToParcel writes
 * each field in declaration order. Each field is a presence int, then a value int only when the
 * field is non-null. The private Parcel constructor reads them back in that order, and CREATOR
 * gives the framework access to it.
 */
package com.selrofen.app.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SystemUiFlags(
    var lehuaStatus: Boolean? = false,
    var glanceStatus: Boolean? = false,
    var wallpaperStatus: Boolean? = false
) : Parcelable {
    /**
     * A zero presence marker gives null without reading a value int. For example, true is stored
     * as 1,1, false as 1,0 and null as 0.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
    )

    /**
     * The write order must match the reading constructor, or values shift onto the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            lehuaStatus?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
            glanceStatus?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
            wallpaperStatus?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SystemUiFlags> {
            override fun createFromParcel(parcel: Parcel): SystemUiFlags {
                return SystemUiFlags(parcel)
            }

            override fun newArray(size: Int): Array<SystemUiFlags?> {
                return arrayOfNulls(size)
            }
        }
    }
}
