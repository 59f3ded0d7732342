/*
 * Carries the paywall sheet's inputs through a Bundle with hand-written Parcelable code. Nullable
 * strings go through writeString, and nullable numbers and flags go through writeValue so that
 * null survives. createFromParcel reads fields positionally in the order writeToParcel writes
 * them, so adding or moving a field means changing both in step.
 */
package com.dorririx.platform.live.paywall.data

import android.os.Parcel
import android.os.Parcelable

/** What the live page hands the paywall sheet ("paywall_config"): the stream, its show and the viewer's coins. */
data class PaywallConfigModel(
    val chid: String?,
    val stid: String?,
    val showEndIn: String? = null,
    val viewerCount: Long? = null,
    val coinsRequired: Long? = null,
    val coinsBalance: Long? = null,
    val loggedIn: Boolean? = null,
    val freeShow: Boolean? = null,
    val livecardId: String? = null,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(chid)
        dest.writeString(stid)
        dest.writeString(showEndIn)
        // writeValue tags each boxed Long or Boolean with its type and writes null as a null
        // marker, so an absent count reads back as null rather than 0 or false.
        dest.writeValue(viewerCount)
        dest.writeValue(coinsRequired)
        dest.writeValue(coinsBalance)
        dest.writeValue(loggedIn)
        dest.writeValue(freeShow)
        dest.writeString(livecardId)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PaywallConfigModel> {
        private val loader = PaywallConfigModel::class.java.classLoader

        /**
         * Reads three strings, then three Longs, two Booleans and livecardId, matching the write
         * order. If the order goes out of step, fields get the wrong values or the as-casts throw
         * ClassCastException.
         */
        override fun createFromParcel(source: Parcel) = PaywallConfigModel(
            source.readString(), source.readString(), source.readString(),
            source.readValue(loader) as Long?, source.readValue(loader) as Long?, source.readValue(loader) as Long?,
            source.readValue(loader) as Boolean?, source.readValue(loader) as Boolean?, source.readString(),
        )

        override fun newArray(size: Int) = arrayOfNulls<PaywallConfigModel>(size)
    }
}
