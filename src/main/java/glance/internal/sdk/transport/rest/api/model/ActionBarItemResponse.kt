/*
 * Holds one action-bar item decoded from JSON by Jackson and lets it travel between Android
 * components as a Parcelable. writeToParcel flattens the fields into a Parcel, and
 * CREATOR.createFromParcel rebuilds the item by reading them back in the same order.
 */
package glance.internal.sdk.transport.rest.api.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field defaults to null, so JSON missing any key still decodes, and unknown keys are
 * skipped instead of failing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
data class ActionBarItemResponse(
    @JsonProperty("widgetId") val widgetId: String? = null,
    @JsonProperty("cta") val cta: Cta? = null,
    @JsonProperty("title") val title: String? = null,
    @JsonProperty("summary") val summary: String? = null,
    @JsonProperty("image") val image: String? = null,
    @JsonProperty("brandName") val brandName: String? = null,
    @JsonProperty("brandLogo") val brandLogo: String? = null,
    @JsonProperty("beacons") val beacons: Beacons? = null,
    @JsonProperty("description") val description: String? = null,
    @JsonProperty("infoTag") val infoTag: List<String>? = null
) : Parcelable {

    /**
     * cta and beacons go through Java serialization, so their types must be Serializable;
     * createFromParcel must read in exactly this order or values shift into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(widgetId)
        parcel.writeSerializable(cta)
        parcel.writeString(title)
        parcel.writeString(summary)
        parcel.writeString(image)
        parcel.writeString(brandName)
        parcel.writeString(brandLogo)
        parcel.writeSerializable(beacons)
        parcel.writeString(description)
        parcel.writeStringList(infoTag)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so the class gets the static CREATOR field Android looks up when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<ActionBarItemResponse> {
        override fun createFromParcel(parcel: Parcel): ActionBarItemResponse {
            return ActionBarItemResponse(
                parcel.readString(),
                parcel.readSerializable() as Cta?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Beacons?,
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<ActionBarItemResponse?> {
            return arrayOfNulls(size)
        }
    }
}
