package glance.content.sdk.model

import android.os.Parcel
import android.os.Parcelable

/**
 * How a peek opened by deep link shows its glance (the extra "deeplink_peek_card_config"): sponsored,
 * where back leads, the CTA sheet, keyboard, its bubble, feature-bank and Play Store campaign flags.
 */
class PeekGlanceConfig(
    val isSponsored: Boolean,
    val backPressDestination: Int?,
    val ctaViewConfig: CtaViewConfig?,
    val isKeyboardAllowed: Boolean?,
    val bubbleId: String?,
    val isFeatureBankWorthy: Boolean?,
    val playStoreCampaign: Boolean?,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isSponsored) 1 else 0); dest.writeValue(backPressDestination); dest.writeSerializable(ctaViewConfig)
        dest.writeValue(isKeyboardAllowed); dest.writeString(bubbleId); dest.writeValue(isFeatureBankWorthy); dest.writeValue(playStoreCampaign)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PeekGlanceConfig> {
            override fun createFromParcel(source: Parcel) = PeekGlanceConfig(
                source.readInt() == 1, source.readValue(null) as Int?, source.readSerializable() as CtaViewConfig?,
                source.readValue(null) as Boolean?, source.readString(), source.readValue(null) as Boolean?, source.readValue(null) as Boolean?,
            )

            override fun newArray(size: Int) = arrayOfNulls<PeekGlanceConfig>(size)
        }
    }
}
