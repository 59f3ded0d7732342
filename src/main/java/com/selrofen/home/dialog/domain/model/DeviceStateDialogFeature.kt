/*
 * Models the fixed set of features a device-state dialog can stand for, each named by a string
 * key. Parcelling writes only that key. Reading compares the key with KeepScreenOn and PocketMode
 * and returns Invalid for any unknown or missing key.
 */
package com.selrofen.home.dialog.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class DeviceStateDialogFeature : Parcelable {
    @Parcelize
    data object KeepScreenOn : DeviceStateDialogFeature() {
        override fun getFeatureKey(): String {
            return "keepScreenOn"
        }
    }

    @Parcelize
    data object PocketMode : DeviceStateDialogFeature() {
        override fun getFeatureKey(): String {
            return "pocketMode"
        }
    }

    @Parcelize
    data object Invalid : DeviceStateDialogFeature() {
        override fun getFeatureKey(): String {
            return "invalid"
        }
    }

    abstract fun getFeatureKey(): String

    // No parcelize compiler runs in this build: a feature is written as its key, CREATOR maps the key back.
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(getFeatureKey())

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeviceStateDialogFeature> {
            override fun createFromParcel(source: Parcel): DeviceStateDialogFeature {
                val key = source.readString()
                // A null key from readString matches neither listed key, so it falls to Invalid;
                // Invalid is left out of the list because its key would end there anyway.
                return listOf(KeepScreenOn, PocketMode).firstOrNull { it.getFeatureKey() == key } ?: Invalid
            }

            override fun newArray(size: Int) = arrayOfNulls<DeviceStateDialogFeature>(size)
        }
    }
}
