package com.selrofen.home.dialog.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so a feature can travel in a Bundle; Invalid has its own key instead of a null
 * feature.
 */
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

    companion object
}
